/*
 * Static helper that writes an info-level message to Android's log.
 */
package logging;

import android.util.Log;

public final class LiteLog {
    private LiteLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
