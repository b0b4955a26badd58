/*
 * Fills a quadtree with sixty points on the diagonal and counts those inside a query box. It then
 * chains a CallableContinuation onto an already finished Task and prints the continuation's
 * answer.
 */
package example;

import app.core.CallableContinuation;
import app.quadtree.QuadTreeNode;
import com.google.android.gms.tasks.*;
import geometry.Point;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import regions.Region;
import shapes.Rect;

/** Runs a few of the library's calls under Robolectric and prints what they return. */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() {
    var tree = new QuadTreeNode(0, 100, 0, 100, 0);
    for (int i = 0; i < 60; i++) tree.insert(i, i, new Region(new Point(i, i)));
    var found = new ArrayList();
    tree.query(new Rect(10, 20, 10, 20), found);
    System.out.println("items between 10 and 20: " + found.size());

    Task task = Tasks.forResult("first").continueWith(new CallableContinuation(() -> "then second"));
    // continueWith without an executor runs the continuation on the main looper, so the looper
    // must be idled first. Otherwise getResult would be called on an unfinished task.
    ShadowLooper.idleMainLooper();
    System.out.println("continuation answered: " + task.getResult());
  }
}
