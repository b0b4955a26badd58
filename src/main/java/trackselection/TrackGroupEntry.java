/*
 * Immutable holder of a single int sort index used to order entries.
 */
package trackselection;

public final class TrackGroupEntry {
    public final int sortIndex;

    public TrackGroupEntry(int sortIndex) {
        this.sortIndex = sortIndex;
    }
}
