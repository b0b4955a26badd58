/*
 * Holds one Firebase app's context, name and string options, with a mutable data collection flag
 * and a deleted mark; getDefault looks up the app stored under "[DEFAULT]" in CorePlugin's shared
 * map.
 */
package firebase;

import android.content.Context;

import java.util.Map;

import firebasecore.CorePlugin;

/**
 * A Firebase app: its name, options and data collection setting, usable until deleted.
 */
public final class AppHandle {
    public static final String DEFAULT_NAME = "[DEFAULT]";

    public final Context context;
    public final String name;
    public final Map<String, String> options;
    /**
     * Boxed, so it may hold null as well as true or false; it starts as TRUE.
     */
    public Boolean dataCollectionEnabled = Boolean.TRUE;
    public boolean deleted;

    public AppHandle(Context context, String name, Map<String, String> options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public static AppHandle getDefault() {
        // The map is raw, so a value of another type under this key fails here with
        // ClassCastException.
        AppHandle app = (AppHandle) CorePlugin.apps.get(DEFAULT_NAME);
        if (app == null) {
            throw new IllegalStateException("Default app is not initialized");
        }
        return app;
    }

    /**
     * Throws IllegalStateException naming the app once deleted is true.
     */
    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("App " + name + " was deleted");
        }
    }

    public Boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }
}
