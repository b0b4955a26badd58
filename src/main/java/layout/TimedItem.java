/*
 * Immutable item holding one long timestamp.
 */
package layout;

public final class TimedItem {
    public final long timestamp;

    public TimedItem(long timestamp) {
        this.timestamp = timestamp;
    }
}
