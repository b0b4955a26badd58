package outcome;

/**
 * A call's outcome: code 0 with its value, or another code.
 */
public final class CallResult {
    /**
     * value means something only when code is 0.
     */
    public final int code;
    public final Object value;

    public CallResult(int code, Object value) {
        this.code = code;
        this.value = value;
    }
}
