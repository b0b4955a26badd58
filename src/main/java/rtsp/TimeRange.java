package rtsp;

import parsing.ReplyHandler;

/**
 * A Range header's play range in normal play time; an end of -1 is open.
 */
public final class TimeRange {
    /**
     * Starts at 0 with an open end.
     */
    public static final TimeRange DEFAULT = new TimeRange(0L, -1L);

    public final long startMs;
    public final long endMs;

    public TimeRange(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    /** Parses "npt=START-[END]", where START may be "now". */
    public static TimeRange parse(String header) throws ReplyHandler {
        if (!header.startsWith("npt=") || header.indexOf('-') < 0) {
            throw ReplyHandler.malformed("Unsupported range: " + header, null);
        }
        // Split at the first dash only, so "npt=10.5-20" gives bounds "10.5" and "20".
        String[] bounds = header.substring(4).split("-", 2);
        try {
            // "now" counts as 0 ms, and fractions of a millisecond are truncated: 10.5 gives
            // 10500.
            long start = bounds[0].equals("now") ? 0L : (long) (Double.parseDouble(bounds[0]) * 1000);
            // An empty end, as in "npt=5-", leaves the range open at -1.
            long end = bounds[1].isEmpty() ? -1L : (long) (Double.parseDouble(bounds[1]) * 1000);
            return new TimeRange(start, end);
        } catch (NumberFormatException e) {
            throw ReplyHandler.malformed("Unsupported range: " + header, e);
        }
    }
}
