package analytics;

/**
 * The time an analytics event is sent at.
 */
public final class ResourcePref {
    /**
     * Milliseconds since the epoch when made by ViewController.currentEventTime.
     */
    public final long timeMillis;

    public ResourcePref(long timeMillis) {
        this.timeMillis = timeMillis;
    }
}
