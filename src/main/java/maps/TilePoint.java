/*
 * An immutable triple of longs, x, y and zoom, set once in the constructor.
 */
package maps;

public final class TilePoint {
    public final long x;
    public final long y;
    public final long zoom;

    public TilePoint(long x, long y, long zoom) {
        this.x = x;
        this.y = y;
        this.zoom = zoom;
    }
}
