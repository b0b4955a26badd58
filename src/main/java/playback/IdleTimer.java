package playback;

import holders.Holder;

/**
 * Counts how long the playback session has been idle.
 */
public final class IdleTimer {
    public final Holder session;
    /**
     * Starts at 0 and changes only when its owner writes it.
     */
    public long idleMillis;

    public IdleTimer(Holder session) {
        this.session = session;
    }
}
