/*
 * Wrapper over android.util.Log with one shared instance at INFO. A message is written only when
 * the level is at or below the message's priority, so the shared logger drops debug messages and
 * writes errors.
 */
package work;

import android.util.Log;

/**
 * The work library's logger: messages below its level are dropped.
 */
public final class Logger2 {
    private static final Logger2 INSTANCE = new Logger2(Log.INFO);

    public final int level;

    public Logger2(int level) {
        this.level = level;
    }

    public static Logger2 get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (level <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (level <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
