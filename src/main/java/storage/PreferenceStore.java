/*
 * Wraps one private SharedPreferences file, opened by name through
 * ContextHolder.applicationContext, which must be set before construction; missing keys read as 0
 * or an empty string.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import support.ContextHolder;

/**
 * One named preferences file of the app.
 */
public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(String name) {
        this.preferences = ContextHolder.applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public long readLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public String readValue(String key) {
        return preferences.getString(key, "");
    }
}
