/*
 * Robolectric test that PriorityRunnable lowers the running thread to background priority before
 * calling runTask.
 */
package app.core;

import static org.junit.Assert.*;

import android.os.Process;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityRunnableTest {
  @Test
  public void runsTaskAtBackgroundPriority() {
    int[] priority = {0};
    new PriorityRunnable() {
      @Override
      public void runTask() {
        // Reads the priority from inside runTask, so it sees the value set before the call.
        priority[0] = Process.getThreadPriority(Process.myTid());
      }
    }.run();
    assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
  }
}
