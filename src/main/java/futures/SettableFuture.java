package futures;

/**
 * A future completed once, by a result or a failure; later calls change nothing.
 */
public class SettableFuture extends SettableResult {
    /** Stands for a null result. */
    public static final Object NULL = new Object();

    /** null while pending; then the result, NULL or a Failure (or a FutureHolder while it waits). */
    public volatile Object value;

    public synchronized boolean set(Object result) {
        return complete(result == null ? NULL : result);
    }

    public synchronized boolean setException(Throwable error) {
        return complete(new Failure(error));
    }

    private boolean complete(Object outcome) {
        if (value != null && !(value instanceof FutureHolder)) {
            return false;
        }
        value = outcome;
        notifyAll();
        return true;
    }

    public static final class Failure {
        public final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
