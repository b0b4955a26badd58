package regions;

import app.quadtree.Positioned;
import geometry.Point;

/**
 * An item filed in the quadtree; its position may change, and a split re-files it there.
 */
public class Region implements Positioned {
   /**
    * Mutable; the quadtree sees a new position only when a split re-files the item.
    */
   public Point position;

   public Region(Point position) {
      this.position = position;
   }

   @Override
   public Point getPosition() {
      return this.position;
   }
}
