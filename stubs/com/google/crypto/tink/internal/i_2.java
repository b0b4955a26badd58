// Stand-in for a renamed class of Tink's package (the served package lacks it): the playlist parser
// factory's default parser, which parses with no master or previous playlist.
package com.google.crypto.tink.internal;

import loading.ResponseParser;
import playlist.PlaylistParser;

public class i_2 {
    public ResponseParser j() {
        return new PlaylistParser(null, null);
    }
}
