package prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * A queue of strings stored under one key, each ended by the separator.
 */
public final class PrefsWriter {
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    /**
     * A stored string must not contain the separator, since the separator alone marks where each
     * string ends.
     */
    public final ArrayDeque<String> queue = new ArrayDeque<>();

    public PrefsWriter(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
