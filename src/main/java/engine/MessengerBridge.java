package engine;

import java.nio.ByteBuffer;

/**
 * The engine's binary messenger: sends a message on a named channel, and its reply comes back.
 */
public interface MessengerBridge {
    void send(String channel, ByteBuffer message, Reply reply);

    interface Reply {
        /**
         * Called with the answer to the message sent on that channel.
         */
        void reply(ByteBuffer reply);
    }
}
