package crashlytics;

import android.content.SharedPreferences;

import firebase.AppHandle;

/**
 * The Crashlytics plugin: crash collection follows the app's stored setting, else its data
 * collection setting.
 */
public final class CrashlyticsPlugin {
    public static final String COLLECTION_ENABLED = "firebase_crashlytics_collection_enabled";

    public static boolean isCollectionEnabled(CrashlyticsPlugin plugin, AppHandle app) {
        SharedPreferences prefs = app.context.getSharedPreferences("com.google.firebase.crashlytics", 0);
        // A stored value, true or false, wins over the app's data collection setting.
        if (prefs.contains(COLLECTION_ENABLED)) {
            return prefs.getBoolean(COLLECTION_ENABLED, true);
        }
        // A null setting counts as off.
        return Boolean.TRUE.equals(app.isDataCollectionEnabled());
    }
}
