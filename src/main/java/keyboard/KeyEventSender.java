package keyboard;

import engine.MessengerBridge;

import java.nio.ByteBuffer;

/**
 * Sends key data to the engine on "flutter/keydata": the event time, the physical and logical
 * keys, and whether the event was synthesized, as four longs.
 */
public final class KeyEventSender {
    public static final String CHANNEL = "flutter/keydata";

    public final MessengerBridge messenger;

    public KeyEventSender(MessengerBridge messenger) {
        this.messenger = messenger;
    }

    public void send(boolean synthesized, long physicalKey, long logicalKey, long eventTime) {
        // 32 bytes, big-endian: time, physical key, logical key, then 1 or 0 for synthesized.
        ByteBuffer data = ByteBuffer.allocate(4 * Long.BYTES)
                .putLong(eventTime).putLong(physicalKey).putLong(logicalKey).putLong(synthesized ? 1L : 0L);
        // Flipped so the receiver reads from the first byte.
        data.flip();
        // No answer is expected, so the reply is dropped.
        messenger.send(CHANNEL, data, reply -> { });
    }
}
