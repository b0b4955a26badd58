package analytics;

import playercommon.PlayerHandle;

/**
 * Collects a player's analytics events; the tracker follows the player's queue of periods.
 */
public final class EventCollector {
    public final PlayerHandle player;
    public final com.google.crypto.tink.internal.s_2 queueTracker = new com.google.crypto.tink.internal.s_2();

    /**
     * The player is kept as given and is not checked for null here.
     */
    public EventCollector(PlayerHandle player) {
        this.player = player;
        queueTracker.a = new timeline.PeriodInfo();
    }
}
