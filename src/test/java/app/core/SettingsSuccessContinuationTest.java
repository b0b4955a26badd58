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
    TaskCompletionSource pending = new TaskCompletionSource();
    s_2 sender = new s_2();
    CrashReportingController allowed = new CrashReportingController(new ReportTasks(pending.getTask(), sender), true);
    Task task = new SettingsSuccessContinuation(allowed, executor, "tok").then(new AppSettings());
    Thread.sleep(100);
    assertFalse(task.isComplete());
    pending.setResult(null);
    CrashReportingController denied = new CrashReportingController(new ReportTasks(Tasks.forResult(null), new s_2()), false);
    Task withoutToken = new SettingsSuccessContinuation(denied, executor, "tok").then(new AppSettings());
    executor.shutdown();
    executor.awaitTermination(5, TimeUnit.SECONDS);
    assertTrue(task.isSuccessful());
    assertEquals("tok", sender.token);
    assertTrue(withoutToken.isSuccessful());
    assertNull(denied.reportManager.reportSender.token);
  }
}
