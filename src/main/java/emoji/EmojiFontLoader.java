package emoji;

import android.content.Context;
import android.net.Uri;
import android.provider.FontsContract.Columns;

import fonts.FontResult;
import fontrequests.FontProviders;
import helpers.TypefaceFactory;
import metadata.LoaderCallback;

/**
 * Loads the emoji font from the device's font provider for the callback that waits for it.
 */
public final class EmojiFontLoader {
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
        // resolveContentProvider answers null when no installed provider has that authority, which
        // maps to font not found.
        boolean found = context.getPackageManager().resolveContentProvider(FontProviders.AUTHORITY, 0) != null;
        return new FontResult(uri, found ? Columns.RESULT_CODE_OK : Columns.RESULT_CODE_FONT_NOT_FOUND);
    }

    /** Done with the load: nobody waits any longer. */
    public void cleanUp() {
        // Cleared under the lock, so code holding the same lock sees either the callback or null.
        synchronized (lock) {
            callback = null;
        }
    }
}
