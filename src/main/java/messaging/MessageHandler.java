/*
 * Binds an action to a looper so that posted messages trigger it on that looper's thread.
 */
package messaging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs its action for each message 1 it handles.
 */
public final class MessageHandler extends Handler {
    public final Runnable action;

    public MessageHandler(Looper looper, Runnable action) {
        super(looper);
        this.action = action;
    }

    @Override
    public void handleMessage(Message message) {
        // Any other what code falls through and is dropped without running the action.
        if (message.what == 1) {
            action.run();
        }
    }
}
