/*
 * Tests a quadtree node over the square from 0 to 100. Once it holds more than fifty items it
 * splits into four children. Items are re-filed by their current position rather than by the
 * coordinates given at insert, and queries and removals then follow that current position.
 */
package app.quadtree;

import static org.junit.Assert.*;

import geometry.Point;
import java.util.ArrayList;
import org.junit.Test;
import regions.Region;
import shapes.Rect;

public class QuadTreeNodeTest {
   @Test
   public void splitsPastFiftyAndRefilesByCurrentPosition() {
      var root = new QuadTreeNode(0, 100, 0, 100, 0);
      var moved = new Region(new Point(10, 10));
      root.insert(10, 10, moved);
      // moved before the split: it is re-filed under its new position
      moved.position = new Point(90, 90);
      // Fifty more items plus the first make 51, which splits the root. The moved item lands in
      // child index 3, the one that holds (90, 90).
      for (int i = 0; i < 50; i++) {
         root.insert(20 + i * 0.1, 20, new Region(new Point(20 + i * 0.1, 20)));
      }
      assertNull(root.items);
      assertEquals(4, root.children.size());
      assertTrue(((QuadTreeNode) root.children.get(3)).items.contains(moved));

      var found = new ArrayList();
      root.query(new Rect(80, 100, 80, 100), found);
      assertEquals(1, found.size());
      found.clear();
      root.query(new Rect(0, 100, 0, 100), found);
      assertEquals(51, found.size());

      // Removal looks under the given coordinates, so the old (10, 10) misses and (90, 90) finds
      // the item.
      assertFalse(root.remove(10, 10, moved));
      assertTrue(root.remove(90, 90, moved));
      found.clear();
      root.query(new Rect(80, 100, 80, 100), found);
      assertTrue(found.isEmpty());
   }
}
