package tiles;

import java.util.concurrent.CountDownLatch;

/**
 * One tile asked of the Dart side; the latch opens when the reply arrives.
 */
public final class TileRequest {
    public final Object controller;
    public final long tileId;
    /**
     * Count 1, so the single countDown on reply releases every waiter.
     */
    public final CountDownLatch latch = new CountDownLatch(1);
    public Object tile;
    public String error;

    public TileRequest(Object controller, long tileId) {
        this.controller = controller;
        this.tileId = tileId;
    }
}
