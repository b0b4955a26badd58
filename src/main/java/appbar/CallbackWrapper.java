/*
 * Passes the app bar's panel-menu create and prepare calls unchanged to the window callback and
 * returns its answer as it is.
 */
package appbar;

import android.view.Menu;
import android.view.View;
import android.view.Window;

/**
 * Hands the app bar's menu calls to the window's callback.
 */
public final class CallbackWrapper {
    public final Window.Callback callback;

    public CallbackWrapper(Window.Callback callback) {
        this.callback = callback;
    }

    /**
     * Under the Android contract, a true result from the callback lets the panel menu be shown.
     */
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return callback.onCreatePanelMenu(featureId, menu);
    }

    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return callback.onPreparePanel(featureId, view, menu);
    }
}
