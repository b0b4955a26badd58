/*
 * Keeps the window callback wrapper along with a menu model built from the context at
 * construction; getMenu returns that same model on every call.
 */
package appbar;

import android.content.Context;
import android.view.Menu;

import menus.MenuModel;

/**
 * An app bar whose menu the window's callback fills.
 */
public final class ToolbarBar {
    public final CallbackWrapper windowCallback;
    private final MenuModel menu;

    public ToolbarBar(Context context, CallbackWrapper windowCallback) {
        this.windowCallback = windowCallback;
        this.menu = new MenuModel(context);
    }

    public Menu getMenu() {
        return menu;
    }
}
