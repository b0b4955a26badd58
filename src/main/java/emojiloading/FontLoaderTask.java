package emojiloading;

import android.content.Context;

/**
 * Loads the emoji font for the context.
 */
public final class FontLoaderTask {
    /**
     * The context whose emoji font this task loads.
     */
    public final Context context;

    public FontLoaderTask(Context context) {
        this.context = context;
    }
}
