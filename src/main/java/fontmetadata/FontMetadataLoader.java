/*
 * Reads the whole emoji font from the provider's content URI on the executor held in executor,
 * then hands the bytes or the failure to a LoadCallbackBridge.
 */
package fontmetadata;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.concurrent.Executor;

import fontrequests.FontProviders;

/**
 * Fetches the emoji font's bytes from the font provider, on its executor.
 */
public final class FontMetadataLoader {
    public final Object lock = new Object();
    public final Context context;
    public final String authority;
    /**
     * The constructor does not set this; it must be assigned before load, or load throws
     * NullPointerException on the caller's thread.
     */
    public Executor executor;

    public FontMetadataLoader(Context context, String authority) {
        this.context = context;
        this.authority = authority;
    }

    public void load(LoadCallbackBridge callback) {
        Executor runOn;
        // Only the executor is read under the lock; the task itself runs outside it.
        synchronized (lock) {
            runOn = executor;
        }
        runOn.execute(() -> {
            try (InputStream input = context.getContentResolver().openInputStream(FontProviders.emojiFont(authority))) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                for (int n = input.read(buffer); n != -1; n = input.read(buffer)) {
                    bytes.write(buffer, 0, n);
                }
                callback.onLoaded(bytes.toByteArray());
            } catch (Exception e) {
                callback.onFailed(e);
            }
        });
    }
}
