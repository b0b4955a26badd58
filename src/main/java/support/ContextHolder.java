package support;

import android.content.Context;

/**
 * The application context, kept once the app starts.
 */
public final class ContextHolder {
    /**
     * Null until set, and PreferenceStore fails if it is read before then.
     */
    public static Context applicationContext;

    private ContextHolder() {
    }
}
