/*
 * Exercises SettingsSuccessContinuation.then. Null settings give an already successful task with a
 * null result. Real settings give a task that waits on the controller's pending-reports task and,
 * when reporting is allowed, first hands the token to the sender on the executor.
 */
package app.core;

import static org.junit.Assert.*;

import com.google.android.gms.tasks.*;
import com.google.crypto.tink.internal.s_2;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsSuccessContinuationTest {
  @Test
  public void nullSettingsFinishAtOnce() {
    Task task = new SettingsSuccessContinuation(null, null, "tok").then(null);
    assertTrue(task.isSuccessful());
    assertNull(task.getResult());
  }

  @Test
  public void waitsForPendingReportsAndSend() throws Exception {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    var pending = new TaskCompletionSource();
    var sender = new s_2();
    var allowed = new CrashReportingController(new ReportTasks(pending.getTask(), sender), true);
    Task task = new SettingsSuccessContinuation(allowed, executor, "tok").then(new AppSettings());
    // The single-thread executor runs jobs in order, so waiting for this no-op means any earlier
    // queued work has finished.
    executor.submit(() -> null).get(5, TimeUnit.SECONDS);
    assertEquals("tok", sender.token);
    assertFalse(task.isComplete());
    pending.setResult(null);
    var denied = new CrashReportingController(new ReportTasks(Tasks.forResult(null), new s_2()), false);
    Task withoutToken = new SettingsSuccessContinuation(denied, executor, "tok").then(new AppSettings());
    executor.shutdown();
    executor.awaitTermination(5, TimeUnit.SECONDS);
    assertTrue(task.isSuccessful());
    assertTrue(withoutToken.isSuccessful());
    // With reporting denied the sender never gets the token, yet the task still succeeds.
    assertNull(denied.reportManager.reportSender.token);
  }
}
