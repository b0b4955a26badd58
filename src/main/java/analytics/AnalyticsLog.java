/*
 * Writes a warning-level line to the Android log under the given tag.
 */
package analytics;

import android.util.Log;

public final class AnalyticsLog {
    private AnalyticsLog() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
