package callbacks;

import app.background.ReplyHandler;
import events.EventDispatcher;

/**
 * A callback chosen by kind. Kind 10: a Dart reply goes to a reply handler. Kind 27: an event
 * goes to an event dispatcher. Other kinds only carry their target.
 */
public final class Callback {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * The target is cast to the kind's type, so a mismatched target throws ClassCastException.
     */
    public void invoke(Object value) {
        if (kind == 10) {
            ((ReplyHandler) target).handle(value);
        } else if (kind == 27) {
            ((EventDispatcher) target).dispatch(value);
        }
    }
}
