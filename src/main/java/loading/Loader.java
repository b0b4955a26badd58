/*
 * Runs its Callable at most once under the object's lock, keeping either the value or the
 * exception.
 */
package loading;

import java.util.concurrent.Callable;

/**
 * Loads a value once; later loads keep the first outcome.
 */
public final class Loader {
    public final Callable<?> source;
    public Object value;
    public Exception error;
    private boolean loaded;

    public Loader(Callable<?> source) {
        this.source = source;
    }

    public synchronized void load() {
        if (loaded) {
            return;
        }
        // Set before the call, so a failed load is never retried.
        loaded = true;
        try {
            value = source.call();
        } catch (Exception e) {
            error = e;
        }
    }
}
