package logging;

import android.util.Log;

public final class Logger {
    /**
     * A shared logger under the FirebaseCrashlytics tag.
     */
    public static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    /** Logs the message, followed by the detail when there is one. */
    public void warn(String message, String detail) {
        // Example: warn("Failed", "timeout") logs "Failed timeout", and a null detail logs
        // "Failed".
        Log.w(tag, detail == null ? message : message + " " + detail);
    }
}
