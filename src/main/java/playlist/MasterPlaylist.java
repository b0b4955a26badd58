package playlist;

import java.util.List;

/**
 * A playlist of the stream's variants, by URI.
 */
public final class MasterPlaylist {
    /**
     * Variant URIs in playlist order, as written, not resolved against the playlist's URI.
     */
    public final List<String> variants;

    public MasterPlaylist(List<String> variants) {
        this.variants = variants;
    }
}
