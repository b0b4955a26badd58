/*
 * Immutable wrapper around one Runnable action.
 */
package items;

public final class QueueItem {
    public final Runnable action;

    public QueueItem(Runnable action) {
        this.action = action;
    }
}
