package callbacks;

import java.util.List;

import tiles.TileRequest;

/**
 * Takes the Dart side's reply to a call, chosen by tag. Tag 15: the tile of a tile request.
 */
public final class TaggedCallback {
    public final int tag;
    public final Object target;
    public final String channelName;

    public TaggedCallback(int tag, Object target, String channelName) {
        this.tag = tag;
        this.target = target;
        this.channelName = channelName;
    }

    /** A one-item list holds the answer; a longer one is [code, message, details]; none means no channel. */
    public void reply(Object reply) {
        TileRequest request = (TileRequest) target;
        if (!(reply instanceof List)) {
            request.error = "Unable to establish connection on channel: " + channelName;
        } else if (((List) reply).size() > 1) {
            // The details at index 2 are dropped; e.g. ["x", "y", d] gives error "x: y".
            request.error = ((List) reply).get(0) + ": " + ((List) reply).get(1);
        } else {
            request.tile = ((List) reply).get(0);
        }
        // Counted down after each of the three outcomes, so a waiter also wakes on errors.
        request.latch.countDown();
    }
}
