package playlist;

import java.util.List;

/**
 * A playlist of media segments, by URI.
 */
public final class MediaPlaylist {
    /**
     * Segment URIs in playlist order, trimmed and otherwise as written.
     */
    public final List<String> segments;

    public MediaPlaylist(List<String> segments) {
        this.segments = segments;
    }
}
