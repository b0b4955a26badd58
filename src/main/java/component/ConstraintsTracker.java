package component;

import android.content.Context;

import callback.TypefaceFactory;
import prefs.PrefsUtil;

/**
 * Keeps the credential service's key component: when it was last queried, in the preferences.
 */
public final class ConstraintsTracker {
    public static final String QUERY_TIME_KEY = "Last-Query-Time_ucscomponent_ucscomponent.jws";

    public final Context context;

    public ConstraintsTracker(Context context) {
        this.context = context;
    }

    /**
     * Records the query time. The component server is not reachable here, so whether forced or not
     * no new component arrives, and the listener is told so.
     */
    public void refresh(boolean force, TypefaceFactory listener) {
        // apply() writes to disk in the background; a read right after already sees the new time.
        PrefsUtil.getPreferences(context).edit().putLong(QUERY_TIME_KEY, System.currentTimeMillis()).apply();
        listener.onRefreshed(false);
    }
}
