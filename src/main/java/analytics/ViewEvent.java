package analytics;

/**
 * A view analytics event; sending it stamps its type and time.
 */
public final class ViewEvent {
    public final int source;
    /**
     * Zero until the event is sent; each send overwrites it.
     */
    public int type;
    public long timeMillis;

    public ViewEvent(int source) {
        this.source = source;
    }
}
