/*
 * An axis-aligned rectangle given by its x and y bounds, with midpoints computed once; contains
 * treats the bounds as closed.
 */
package shapes;

public final class Rect {
   public final double minX;
   public final double maxX;
   public final double minY;
   public final double maxY;
   public final double midX;
   public final double midY;

   public Rect(double minX, double maxX, double minY, double maxY) {
      this.minX = minX;
      this.maxX = maxX;
      this.minY = minY;
      this.maxY = maxY;
      // Each midpoint is the average of its bounds: minX 0 and maxX 10 give midX 5.0.
      this.midX = (minX + maxX) / 2.0D;
      this.midY = (minY + maxY) / 2.0D;
   }

   /** Edges count as inside. */
   public final boolean contains(double x, double y) {
      return this.minX <= x && x <= this.maxX && this.minY <= y && y <= this.maxY;
   }
}
