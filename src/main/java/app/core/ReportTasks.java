package app.core;

import com.google.android.gms.tasks.Task;

/**
 * The reports still pending, and the sender that sends them.
 */
public final class ReportTasks {
  public final Task pendingReports;
  public final com.google.crypto.tink.internal.s_2 reportSender;

  public ReportTasks(Task pendingReports, com.google.crypto.tink.internal.s_2 reportSender) {
    this.pendingReports = pendingReports;
    this.reportSender = reportSender;
  }

  /**
   * Reads the pending reports of the given tasks; a null tasks throws NullPointerException.
   */
  public static Task pending(ReportTasks tasks) {
    return tasks.pendingReports;
  }
}
