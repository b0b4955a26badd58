package app.background;

import android.util.Log;

import java.util.List;

/**
 * Takes a Dart reply to a message that answers nothing: a reply that is an error is logged.
 */
public final class ReplyHandler {
    public final int kind;

    public ReplyHandler(int kind) {
        this.kind = kind;
    }

    public void handle(Object reply) {
        // Only a list of two or more items is an error; null and other replies are ignored.
        if (reply instanceof List && ((List) reply).size() > 1) {
            Log.e("PigeonReply", ((List) reply).get(0) + ": " + ((List) reply).get(1));
        }
    }
}
