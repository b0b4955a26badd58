package model;

import callbacks.Callback;
import engine.MessengerBridge;
import pigeon.VoidReply;

import java.util.List;

/**
 * A message channel to the Dart side: arguments go out encoded, the decoded reply goes to the
 * callback.
 */
public final class PigeonChannel {
    public final MessengerBridge messenger;
    public final String name;
    public final VoidReply codec;
    public final Object taskQueue;

    public PigeonChannel(MessengerBridge messenger, String name, VoidReply codec, Object taskQueue, int flags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void send(List args, Callback callback) {
        // The reply is decoded with the same codec as the arguments, so both sides must use
        // MapsCodec's format.
        messenger.send(name, codec.encode(args), reply -> callback.invoke(codec.decode(reply)));
    }
}
