/*
 * Checks that TaskResultForwarder copies a finished task's result or exception into a
 * TaskCompletionSource, with the integer choosing how it treats a source that already holds an
 * outcome.
 */
package app.core;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskResultForwarderTest {
  @Test
  public void copiesOutcomeIntoSource() {
    var source = new TaskCompletionSource();
    new TaskResultForwarder(0, source).then(Tasks.forResult("a"));
    // the try setters ignore a source that is already complete
    new TaskResultForwarder(1, source).then(Tasks.forResult("b"));
    assertEquals("a", source.getTask().getResult());

    var failed = new TaskCompletionSource();
    var error = new Exception("x");
    new TaskResultForwarder(2, failed).then(Tasks.forException(error));
    assertSame(error, failed.getTask().getException());
    // Kind 2 uses the plain setters, which throw IllegalStateException on a completed source.
    try {
      new TaskResultForwarder(2, failed).then(Tasks.forResult("c"));
      fail();
    } catch (IllegalStateException expected) {
    }
  }
}
