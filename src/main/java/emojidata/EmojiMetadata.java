package emojidata;

import java.nio.ByteBuffer;

/**
 * The emoji metadata that a font carries in its "meta" table, under the "Emji" tag.
 */
public final class EmojiMetadata {
    /**
     * The buffer is held as given, not copied, so its position and contents are shared with the
     * caller.
     */
    public final ByteBuffer data;

    public EmojiMetadata(ByteBuffer data) {
        this.data = data;
    }
}
