/*
 * Makes response parsers, optionally given a master and previous playlist.
 */
package playlist;

import loading.ResponseParser;

public interface ParserFactory {
    ResponseParser createParser(MasterPlaylist masterPlaylist, MediaPlaylist previousPlaylist);

    ResponseParser createDefaultParser();
}
