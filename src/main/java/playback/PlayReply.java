package playback;

import collect.FixedList;
import rtsp.TimeRange;

public final class PlayReply {
    /**
     * Both fields stay null until the reply's parts are set.
     */
    public TimeRange range;
    /** rtsp.RtpInfoParser.Timing entries, one a track. */
    public FixedList trackTimings;
}
