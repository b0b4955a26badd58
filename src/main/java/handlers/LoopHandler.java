package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on a looper, for the owner that made it.
 */
public final class LoopHandler extends Handler {
    public final Object owner;
    /**
     * Set by whoever builds the handler; it is not read here.
     */
    public final int kind;

    public LoopHandler(Object owner, Looper looper, int kind) {
        // Messages are handled on the given looper's thread.
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }
}
