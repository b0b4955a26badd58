package support;

import java.io.Closeable;
import java.io.IOException;

public final class CloseableSupport {
    private CloseableSupport() {
    }

    /** Closes; a failure to close is added to the cause when there is one, else thrown. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        try {
            closeable.close();
        } catch (IOException e) {
            // Only IOException is handled. Without a cause it is rethrown wrapped. With a cause it
            // is attached as suppressed, so the cause stays primary.
            if (cause == null) {
                throw new IllegalStateException(e);
            }
            cause.addSuppressed(e);
        }
    }
}
