/*
 * Robolectric test that a CallableContinuation ignores the failed task and yields its callable's
 * result.
 */
package app.core;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CallableContinuationTest {
  @Test
  public void runsCallableAfterTask() {
    Task task = Tasks.forException(new Exception("ignored")).continueWith(new CallableContinuation(() -> "done"));
    // continueWith without an executor runs on the main thread, so the looper must be idled before
    // reading the result.
    ShadowLooper.idleMainLooper();
    assertEquals("done", task.getResult());
  }
}
