package handlers;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    private HandlerFactory() {
    }

    /** A handler whose messages skip the looper's sync barriers. */
    public static Handler createAsync(Looper looper) {
        // Needs API level 28 or higher, where Handler.createAsync exists.
        return Handler.createAsync(looper);
    }
}
