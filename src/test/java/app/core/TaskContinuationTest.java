/*
 * Drives TaskContinuation, whose integer selects the behavior. Kind 0 deletes a finished report's
 * file and returns whether the task succeeded. Kind 1 counts down a latch. Kind 2 turns a
 * registration reply bundle into a string, or throws an IOException carrying an error code.
 */
package app.core;

import static org.junit.Assert.*;

import android.os.Bundle;
import com.google.android.gms.tasks.Tasks;
import java.io.*;
import java.util.concurrent.CountDownLatch;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import reports.Report;

@RunWith(RobolectricTestRunner.class)
public class TaskContinuationTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void enqueuedReportFileIsDeleted() throws Exception {
    File file = folder.newFile("report");
    var report = new ReportWithSessionId(new Report(), "s", file);
    var continuation = new TaskContinuation(null, 0);
    assertEquals(true, continuation.then(Tasks.forResult(report)));
    assertFalse(file.exists());
    // A failed task gives false instead of throwing.
    assertEquals(false, continuation.then(Tasks.forException(new Exception("no"))));
  }

  @Test
  public void countsLatchDown() throws Exception {
    var latch = new CountDownLatch(1);
    new TaskContinuation(latch, 1).then(Tasks.forResult(null));
    assertEquals(0, latch.getCount());
  }

  private static Object reply(Bundle bundle) throws Exception {
    return new TaskContinuation(null, 2).then(Tasks.forResult(bundle));
  }

  /**
   * Returns the IOException's message for a bundle, or null when a value came back instead.
   */
  private static String error(Bundle bundle) {
    try {
      reply(bundle);
      return null;
    } catch (Exception e) {
      assertTrue(e instanceof IOException);
      return e.getMessage();
    }
  }

  @Test
  public void replyBundleBecomesToken() throws Exception {
    var bundle = new Bundle();
    bundle.putString("registration_id", "tok");
    assertEquals("tok", reply(bundle));
    bundle = new Bundle();
    bundle.putString("unregistered", "app");
    assertEquals("app", reply(bundle));
    bundle = new Bundle();
    bundle.putString("error", "RST");
    // The code RST is mapped to INSTANCE_ID_RESET, while other codes such as TOO_MANY pass through
    // as they are.
    assertEquals("INSTANCE_ID_RESET", error(bundle));
    bundle.putString("error", "TOO_MANY");
    assertEquals("TOO_MANY", error(bundle));
    // Both an empty bundle and a null bundle fail with SERVICE_NOT_AVAILABLE.
    assertEquals("SERVICE_NOT_AVAILABLE", error(new Bundle()));
    assertEquals("SERVICE_NOT_AVAILABLE", error(null));
  }
}
