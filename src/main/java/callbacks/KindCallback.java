package callbacks;

/**
 * A callback handed to an outside task, with the kind of its owner's call.
 */
public final class KindCallback {
    public final Object target;
    public final int kind;

    public KindCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
