/*
 * Continues once the app settings have loaded. With settings present, it returns a task that waits
 * for both the pending report task and the sender's work on the executor. The data-collection
 * token is passed only when the controller's attachToken flag is set.
 */
package app.core;

import android.util.Log;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import settings.AppSettings;

import java.util.concurrent.ExecutorService;

public final class SettingsSuccessContinuation implements SuccessContinuation {
  public final CrashReportingController reportingController;
  public final ExecutorService executor;
  public final String dataCollectionToken;

  public SettingsSuccessContinuation(CrashReportingController reportingController, ExecutorService executor, String dataCollectionToken) {
    this.reportingController = reportingController;
    this.executor = executor;
    this.dataCollectionToken = dataCollectionToken;
  }

  @Override
  public final Task then(Object obj) {
    AppSettings appSettings = (AppSettings) obj;
    // Null settings complete with a null result instead of failing, so the task chain carries on
    // without sending anything.
    if (appSettings == null) {
      Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
      return Tasks.forResult(null);
    }
    CrashReportingController controller = this.reportingController;
    Task dataTask = ReportTasks.pending(controller.reportManager);
    com.google.crypto.tink.internal.s_2 sender = controller.reportManager.reportSender;
    String token = controller.attachToken ? dataCollectionToken : null;
    // Tasks.whenAll succeeds only after both tasks succeed, and it fails if either one fails; its
    // own result carries no value.
    return Tasks.whenAll(dataTask, sender.p(executor, token));
  }
}
