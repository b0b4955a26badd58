package playback;

import playercommon.PlayerHandle;

/**
 * A player, and the timeline it plays now.
 */
public final class PlaybackEngine implements PlayerHandle {
    /**
     * Null until set; currentTimeline returns this same reference.
     */
    public Object timeline;

    @Override
    public Object currentTimeline() {
        return timeline;
    }
}
