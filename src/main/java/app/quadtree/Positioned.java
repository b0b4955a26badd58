/*
 * Contract for objects that report a point position, as quadtree items.
 */
package app.quadtree;

import geometry.Point;

public interface Positioned {
   Point getPosition();
}
