package menus;

import android.content.Context;

import com.android.internal.view.menu.MenuBuilder;

/**
 * An app bar's menu; its change notifications can be held while it is rebuilt.
 */
public final class MenuModel extends MenuBuilder {
    public MenuModel(Context context) {
        super(context);
    }

    /**
     * Must be paired with resumeItemsChanged, or changes made in between stay unannounced.
     */
    public void suspendItemsChanged() {
        stopDispatchingItemsChanged();
    }

    public void resumeItemsChanged() {
        startDispatchingItemsChanged();
    }
}
