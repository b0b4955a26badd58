/*
 * Holds a track's integer score; compareWith orders tracks by ascending score.
 */
package trackselection;

public final class ScoredTrack {
    public final int score;

    public ScoredTrack(int score) {
        this.score = score;
    }

    public int compareWith(ScoredTrack other) {
        return Integer.compare(this.score, other.score);
    }
}
