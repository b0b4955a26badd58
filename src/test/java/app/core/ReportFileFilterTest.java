/*
 * Tests ReportFileFilter, whose int kind selects the name pattern that accept checks; each case
 * passes a null directory.
 */
package app.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class ReportFileFilterTest {
  @Test
  public void eachTypeFiltersItsNames() {
    assertTrue(new ReportFileFilter(0).accept(null, "aqs.session"));
    assertFalse(new ReportFileFilter(0).accept(null, "session"));
    assertTrue(new ReportFileFilter(1).accept(null, ".ae123"));
    assertTrue(new ReportFileFilter(2).accept(null, "Location123456789_123456.csv"));
    // Kind 2 needs an underscore between the digit groups, so the hyphenated name is rejected.
    assertFalse(new ReportFileFilter(2).accept(null, "Location123456789-123456.csv"));
    assertTrue(new ReportFileFilter(3).accept(null, "Location123456789_123456.log"));
    assertFalse(new ReportFileFilter(3).accept(null, "Location123456789_123456.csv"));
    assertTrue(new ReportFileFilter(4).accept(null, "event_"));
    // Kind 5 rejects event_, which kind 4 accepts, yet takes event1.
    assertFalse(new ReportFileFilter(5).accept(null, "event_"));
    assertTrue(new ReportFileFilter(5).accept(null, "event1"));
  }
}
