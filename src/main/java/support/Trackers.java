package support;

import android.graphics.Typeface;

import emojidata.EmojiMetadata;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the device's trackers see: the work constraints that hold now ("network", "charging",
 * ...). For a loaded emoji font, its typeface and metadata.
 */
public final class Trackers {
    /**
     * A concurrent set, so constraints may be added and removed from several threads while others
     * read it.
     */
    public final Set<String> satisfied = ConcurrentHashMap.newKeySet();
    public final Typeface typeface;
    public final EmojiMetadata metadata;

    public Trackers() {
        // Without a font, the typeface and the metadata are both null.
        this(null, null);
    }

    public Trackers(Typeface typeface, EmojiMetadata metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
