package viewsupport;

import java.util.WeakHashMap;

/**
 * The running animators of views, by view.
 */
public final class ViewAnimations {
    public static final WeakHashMap animatorMap = new WeakHashMap();

    private ViewAnimations() {
    }
}
