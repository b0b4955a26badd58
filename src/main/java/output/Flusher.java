/*
 * Wraps a Flushable so callers can flush without handling IOException; a failure is logged as a
 * warning under the Flusher tag.
 */
package output;

import android.util.Log;

import java.io.Flushable;
import java.io.IOException;

/**
 * Flushes an output; a failed flush is logged.
 */
public final class Flusher {
    public final Flushable output;

    public Flusher(Flushable output) {
        this.output = output;
    }

    public void flush() {
        try {
            output.flush();
        } catch (IOException e) {
            Log.w("Flusher", "flush failed", e);
        }
    }
}
