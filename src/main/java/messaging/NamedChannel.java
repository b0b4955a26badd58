package messaging;

import engine.MessageBridge;

import org.json.JSONException;

/**
 * A method channel: calls on the named channel go to its handler, and an undecodable call is
 * answered with an error.
 */
public final class NamedChannel {
    public final MessageBridge bridge;
    public final String name;
    public final JsonCodec codec;
    public final Object taskQueue;

    public NamedChannel(MessageBridge bridge, String name, JsonCodec codec, Object taskQueue) {
        this.bridge = bridge;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    /**
     * Each call is decoded, handled and answered inside the bridge's callback.
     */
    public void setHandler(channel.CallHandler handler) {
        bridge.setMessageHandler(name, (message, reply) -> {
            try {
                reply.reply(handler.onMethodCall(codec.decodeCall(message), codec));
            } catch (JSONException e) {
                reply.reply(codec.encodeError("error", e.getMessage()));
            }
        });
    }
}
