package pigeon;

import maps.MapsCodec;

import java.nio.ByteBuffer;

/**
 * The codec of messages whose reply carries no value: the same JSON as the other Dart calls.
 */
public final class VoidReply {
    /**
     * Both directions delegate to MapsCodec, so encode and decode stay symmetric.
     */
    public ByteBuffer encode(Object message) {
        return MapsCodec.INSTANCE.encode(message);
    }

    public Object decode(ByteBuffer reply) {
        return MapsCodec.INSTANCE.decode(reply);
    }
}
