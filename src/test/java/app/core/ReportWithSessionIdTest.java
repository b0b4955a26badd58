/*
 * Tests ReportWithSessionId as a value type: equal fields give equal objects and hashes, the
 * session id must not be null, and toString follows a fixed labelled format.
 */
package app.core;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Test;
import reports.Report;

public class ReportWithSessionIdTest {
  @Test
  public void equalityHashAndText() {
    var report = new Report();
    var one = new ReportWithSessionId(report, "s", new File("r"));
    var two = new ReportWithSessionId(report, "s", new File("r"));
    assertEquals(one, two);
    assertEquals(one.hashCode(), two.hashCode());
    // Differing only in session id breaks equality, so the id takes part in equals.
    assertNotEquals(one, new ReportWithSessionId(report, "t", new File("r")));
    assertTrue(one.toString().startsWith("CrashlyticsReportWithSessionId{report="));
    assertTrue(one.toString().endsWith(", sessionId=s, reportFile=r}"));
  }

  @Test(expected = NullPointerException.class)
  public void sessionIdMayNotBeNull() {
    new ReportWithSessionId(new Report(), null, new File("r"));
  }
}
