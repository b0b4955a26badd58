/*
 * Opens the component's private shared preferences file, the same named file on every call.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtil {
    private PrefsUtil() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ucs_component", Context.MODE_PRIVATE);
    }
}
