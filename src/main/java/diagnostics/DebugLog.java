/*
 * Writes a debug-level line to the Android log under the given tag.
 */
package diagnostics;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void write(String tag, String message) {
        Log.d(tag, message);
    }
}
