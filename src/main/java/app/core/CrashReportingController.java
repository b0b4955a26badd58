package app.core;

public final class CrashReportingController {
  public final ReportTasks reportManager;
  /** Whether the data collection token may go out with the reports. */
  public final boolean attachToken;

  public CrashReportingController(ReportTasks reportManager, boolean attachToken) {
    this.reportManager = reportManager;
    this.attachToken = attachToken;
  }
}
