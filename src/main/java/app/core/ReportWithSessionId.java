/*
 * Immutable value that ties a report to its session id and to the file it came from, compared and
 * hashed over all three fields.
 */
package app.core;

import java.io.File;

public final class ReportWithSessionId {

  public final reports.Report report;
  public final String sessionId;
  public final File reportFile;

  public ReportWithSessionId(reports.Report report, String sessionId, File reportFile) {
    this.report = report;
    // Only sessionId is checked here. equals and hashCode also call methods on report and
    // reportFile, so both need non-null values.
    if (sessionId == null) {
      throw new NullPointerException("Null sessionId");
    } else {
      this.sessionId = sessionId;
      this.reportFile = reportFile;
    }
  }

  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ReportWithSessionId) {
      ReportWithSessionId other = (ReportWithSessionId) o;
      return report.equals(other.report)
          && sessionId.equals(other.sessionId)
          && reportFile.equals(other.reportFile);
    }
    return false;
  }

  public final int hashCode() {
    // Uses the same XOR-and-multiply fold by 1000003 as InstallIds, over report, sessionId and
    // reportFile in that order.
    return ((report.hashCode() ^ 1000003) * 1000003
        ^ sessionId.hashCode()) * 1000003
        ^ reportFile.hashCode();
  }

  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CrashlyticsReportWithSessionId{report=");
    builder.append(report);
    builder.append(", sessionId=");
    builder.append(sessionId);
    builder.append(", reportFile=");
    builder.append(reportFile);
    builder.append("}");
    return builder.toString();
  }
}
