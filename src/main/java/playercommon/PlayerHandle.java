package playercommon;

/**
 * The player that analytics listen to.
 */
public interface PlayerHandle {
    /**
     * May return null while no timeline is set, as PlaybackEngine does.
     */
    Object currentTimeline();
}
