package bridge;

/**
 * A call to the Dart side; the flag marks the threads that run its replies.
 */
public final class PigeonCall {
    /**
     * Per thread; a thread that never set it reads null, not false.
     */
    public final ThreadLocal<Boolean> threadFlag = new ThreadLocal<>();
}
