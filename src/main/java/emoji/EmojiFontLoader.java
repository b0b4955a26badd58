package emoji;

import android.content.Context;
import android.net.Uri;

import fonts.FontResult;
import fontrequests.FontProviders;
import helpers.TypefaceFactory;
import metadata.LoaderCallback;

/**
 * Loads the emoji font from the device's font provider for the callback that waits for it.
 */
public final class EmojiFontLoader {
    /** FontsContract's result codes: the font was found, or the provider has none. */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NOT_FOUND = 1;

    public final Object lock = new Object();
    public final Context context;
    public final TypefaceFactory typefaceFactory = new TypefaceFactory();
    public LoaderCallback callback;

    public EmojiFontLoader(Context context, LoaderCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public FontResult fetchFont() {
        Uri uri = FontProviders.emojiFont(FontProviders.AUTHORITY);
        boolean found = context.getPackageManager().resolveContentProvider(FontProviders.AUTHORITY, 0) != null;
        return new FontResult(uri, found ? RESULT_OK : RESULT_NOT_FOUND);
    }

    /** Done with the load: nobody waits any longer. */
    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
