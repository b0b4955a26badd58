/*
 * Stores positioned items in a region quadtree. Each node covers a rectangle and keeps its items
 * in an insertion-ordered set until it holds more than 50, then splits into four quadrant children
 * and pushes its items down. Insert and remove route by comparing coordinates with the node's
 * midpoints, so removal needs the same coordinates used at insertion to reach the leaf holding the
 * item. Query visits every node whose bounds overlap the search area and appends matching items to
 * the caller's list.
 */
package app.quadtree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import regions.Region;

import shapes.Rect;

import geometry.Point;

public final class QuadTreeNode {
   /**
    * Null for a leaf. After a split it holds four children in quadrant order: 0 is low x and low
    * y, 1 is high x and low y, 2 is low x and high y, 3 is high x and high y.
    */
   public ArrayList children = null;
   public final Rect bounds;
   public final int depth;
   /**
    * Only leaves hold items. The set is null until the first insert and is set back to null when
    * the node splits.
    */
   public LinkedHashSet items;

   public QuadTreeNode(double minX, double maxX, double minY, double maxY, int depth) {
      this(new Rect(minX, maxX, minY, maxY), depth);
   }

   public QuadTreeNode(Rect bounds, int depth) {
      this.bounds = bounds;
      this.depth = depth;
   }

   public final void insert(double x, double y, Positioned item) {
      Rect rect = this.bounds;
      if (this.children != null) {
         double midX = rect.midX;
         double midY = rect.midY;
         byte quadrant;
         // A point exactly on a midline goes to the higher-side quadrant: with midX 5, a point at
         // x 5 lands in quadrant 1 or 3.
         if (y < midY) {
            if (x < midX) {
               quadrant = 0;
            } else {
               quadrant = 1;
            }
         } else if (x < midX) {
            quadrant = 2;
         } else {
            quadrant = 3;
         }

         ((QuadTreeNode)this.children.get(quadrant)).insert(x, y, item);
      } else {
         if (this.items == null) {
            this.items = new LinkedHashSet();
         }

         this.items.add(item);
         // split into four quadrants once the node holds more than 50 items
         if (this.items.size() > 50 && this.depth < 40) {
            this.children = new ArrayList(4);
            double minX = rect.minX;
            double midX = rect.midX;
            double minY = rect.minY;
            double midY = rect.midY;
            double maxX = rect.maxX;
            double maxY = rect.maxY;
            int childDepth = this.depth + 1;
            this.children.add(new QuadTreeNode(minX, midX, minY, midY, childDepth));
            this.children.add(new QuadTreeNode(midX, maxX, minY, midY, childDepth));
            this.children.add(new QuadTreeNode(minX, midX, midY, maxY, childDepth));
            this.children.add(new QuadTreeNode(midX, maxX, midY, maxY, childDepth));
            // The iterator is taken before items is cleared. Because children is already set, each
            // reinsertion routes to a child using the item's own position.
            Iterator iterator = this.items.iterator();
            this.items = null;

            while(iterator.hasNext()) {
               Positioned entry = (Positioned)iterator.next();
               this.insert(entry.getPosition().x, entry.getPosition().y, entry);
            }

         }
      }
   }

   /**
    * Follows the same midpoint path as insert and returns true only if the leaf reached held the
    * item.
    */
   public final boolean remove(double x, double y, Region item) {
      ArrayList children = this.children;
      if (children != null) {
         Rect rect = this.bounds;
         double midX = rect.midX;
         double midY = rect.midY;
         if (y < midY) {
            if (x < midX) {
               return ((QuadTreeNode)children.get(0)).remove(x, y, item);
            } else {
               return ((QuadTreeNode)children.get(1)).remove(x, y, item);
            }
         } else {
            return x < midX ? ((QuadTreeNode)children.get(2)).remove(x, y, item) : ((QuadTreeNode)children.get(3)).remove(x, y, item);
         }
      } else {
         Set<Positioned> set = this.items;
         return set != null && set.remove(item);
      }
   }

   /**
    * The bounds tests are strict, so a node that only touches the area along an edge is skipped
    * entirely.
    */
   public final void query(Rect area, ArrayList results) {
      Rect rect = this.bounds;
      double maxX = rect.maxX;
      double areaMinX = area.minX;
      if (areaMinX < maxX) {
         double minX = rect.minX;
         double areaMaxX = area.maxX;
         if (minX < areaMaxX) {
            double areaMinY = area.minY;
            double maxY = rect.maxY;
            if (areaMinY < maxY) {
               double minY = rect.minY;
               double areaMaxY = area.maxY;
               if (minY < areaMaxY) {
                  ArrayList children = this.children;
                  if (children != null) {
                     Iterator childIterator = children.iterator();

                     while(childIterator.hasNext()) {
                        ((QuadTreeNode)childIterator.next()).query(area, results);
                     }

                  } else {
                     Set<Positioned> set = this.items;
                     if (set != null) {
                        // A leaf lying wholly inside the area adds all its items without testing
                        // them; otherwise each item's position is checked with contains.
                        if (minX >= areaMinX && maxX <= areaMaxX && minY >= areaMinY && maxY <= areaMaxY) {
                           results.addAll(set);
                        } else {
                           Iterator itemIterator = set.iterator();

                           while(itemIterator.hasNext()) {
                              Positioned item = (Positioned)itemIterator.next();
                              Point position = item.getPosition();
                              if (area.contains(position.x, position.y)) {
                                 results.add(item);
                              }
                           }

                        }
                     }
                  }
               }
            }
         }
      }
   }
}
