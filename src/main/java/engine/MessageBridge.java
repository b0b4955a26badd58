package engine;

import java.nio.ByteBuffer;

/**
 * The engine's side of the named channels that the Dart side sends on: each channel's handler
 * takes a message and answers through the reply.
 */
public interface MessageBridge {
    void setMessageHandler(String channel, Handler handler);

    interface Handler {
        /**
         * The message is what the Dart side sent; the handler answers by calling reply.
         */
        void onMessage(ByteBuffer message, MessengerBridge.Reply reply);
    }
}
