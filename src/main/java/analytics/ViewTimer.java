/*
 * Adds up the elapsed-realtime time between each start and the stop after it into a running total
 * of shown milliseconds.
 */
package analytics;

import android.os.SystemClock;

/**
 * Times how long a view is shown.
 */
public final class ViewTimer {
    public long startedAt = -1L;
    public long shownMillis;

    public void start() {
        startedAt = SystemClock.elapsedRealtime();
    }

    public void stop() {
        // A startedAt of -1 means no interval is running, so a stop without a start, or a second
        // stop, adds nothing.
        if (startedAt >= 0) {
            shownMillis += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1L;
        }
    }
}
