package playback;

import analytics.EventCollector;

/**
 * Passes the player's internal updates to its analytics collector.
 */
public final class ListenerBridge {
    /**
     * Final, so the bridge feeds one collector for its whole life.
     */
    public final EventCollector collector;

    public ListenerBridge(EventCollector collector) {
        this.collector = collector;
    }
}
