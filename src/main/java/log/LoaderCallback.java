package log;

import android.util.Log;

import logging.Logger;

import java.text.MessageFormat;

/**
 * Logging of the credential code, under "UCS-" tags.
 */
public final class LoaderCallback {
    public static Logger logger = new Logger("UCS");

    private LoaderCallback() {
    }

    public static void logError(String tag, String message) {
        Log.e("UCS-" + tag, message);
    }

    public static void logInfo(String tag, String message) {
        Log.i("UCS-" + tag, message);
    }

    /** The pattern with its {0}-style arguments filled in. */
    public static String format(String tag, String pattern, Object[] args) {
        // Follows MessageFormat rules: {0} takes args[0], and apostrophes quote text. Example:
        // "{0} of {1}" with [1, 2] gives "1 of 2".
        return MessageFormat.format(pattern, args);
    }
}
