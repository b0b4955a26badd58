/*
 * Holds one expired flag, volatile so other threads see changes immediately.
 */
package playback;

public final class SessionHolder {
    public volatile boolean expired;
}
