package futures;

/**
 * A result that is set once, by a value or a failure.
 */
public abstract class SettableResult {
    /**
     * Answers whether this call set the result.
     */
    public abstract boolean set(Object result);

    public abstract boolean setException(Throwable error);
}
