/*
 * Locates the emoji data inside a font buffer using absolute reads, leaving the buffer's position
 * unchanged.
 */
package metadata;

import java.io.IOException;
import java.nio.ByteBuffer;

import emojidata.EmojiMetadata;

/**
 * Finds the emoji metadata in an OpenType font: the "meta" table of the table directory, then its
 * "Emji" data map.
 */
public final class MetadataReader {
    private static final int META = 0x6D657461;
    private static final int EMJI = 0x456D6A69;

    private MetadataReader() {
    }

    public static EmojiMetadata read(ByteBuffer font) throws IOException {
        // Unsigned 16-bit table count at offset 4.
        int tables = font.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            // Records start at 12 and are 16 bytes each, with the table offset at +8, so record 2
            // starts at 44.
            int record = 12 + 16 * i;
            if (font.getInt(record) == META) {
                int meta = font.getInt(record + 8);
                int maps = font.getInt(meta + 12);
                for (int j = 0; j < maps; j++) {
                    // Data maps follow from offset 16 of the table, 12 bytes each: tag, offset
                    // from the table start, length.
                    int map = meta + 16 + 12 * j;
                    if (font.getInt(map) == EMJI) {
                        ByteBuffer data = font.duplicate();
                        data.position(meta + font.getInt(map + 4));
                        data.limit(data.position() + font.getInt(map + 8));
                        return new EmojiMetadata(data.slice());
                    }
                }
            }
        }
        // Reached when either tag is absent, including when a count is zero.
        throw new IOException("Cannot read metadata.");
    }
}
