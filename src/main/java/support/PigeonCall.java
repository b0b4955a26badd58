package support;

import callbacks.TaggedCallback;
import engine.MessengerBridge;
import maps.MapsCodec;

import java.util.List;

/**
 * A call to the Dart side on one named channel: the arguments go out encoded, the reply comes
 * back decoded.
 */
public final class PigeonCall {
    public final MessengerBridge messenger;
    public final String channelName;
    public final MapsCodec codec;
    public final Object taskQueue;

    public PigeonCall(MessengerBridge messenger, String channelName, MapsCodec codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.channelName = channelName;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(List args, TaggedCallback callback) {
        // Arguments are encoded before sending. The reply is decoded only when it arrives, inside
        // the callback.
        messenger.send(channelName, codec.encode(args), reply -> callback.reply(codec.decode(reply)));
    }
}
