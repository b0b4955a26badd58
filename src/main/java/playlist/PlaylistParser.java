/*
 * Reads a playlist line by line, collecting URI lines and deciding between master and media from
 * the tags it sees.
 */
package playlist;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import loading.ResponseParser;

/**
 * Parses an HLS playlist: with #EXT-X-STREAM-INF tags it is a master playlist of variants, else a
 * media playlist of segments; the URI lines are the entries either way.
 */
public final class PlaylistParser implements ResponseParser {
    public final MasterPlaylist masterPlaylist;
    public final MediaPlaylist previousPlaylist;

    public PlaylistParser(MasterPlaylist masterPlaylist, MediaPlaylist previousPlaylist) {
        this.masterPlaylist = masterPlaylist;
        this.previousPlaylist = previousPlaylist;
    }

    @Override
    public Object parse(InputStream input) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
        // The header line is compared untrimmed, so empty input or any text around the tag fails
        // here.
        if (!"#EXTM3U".equals(reader.readLine())) {
            throw new IOException("Not an HLS playlist");
        }
        List<String> uris = new ArrayList<>();
        boolean master = false;
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Trimmed so whitespace around a URI is dropped and whitespace-only lines count as
            // empty.
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                // One stream-info tag anywhere makes the whole list master; URIs read before it
                // are still kept.
                master = true;
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                uris.add(line);
            }
        }
        // For example, #EXTM3U, #EXT-X-STREAM-INF:BANDWIDTH=1, low.m3u8 gives a master list
        // [low.m3u8], while #EXTM3U, #EXTINF:10, seg0.ts gives a media list [seg0.ts].
        return master ? new MasterPlaylist(uris) : new MediaPlaylist(uris);
    }
}
