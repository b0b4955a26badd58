/*
 * Tests InstallIds as a value type: equality and hash cover all three fields, the middle field may
 * be null, and the first may not.
 */
package app.core;

import static org.junit.Assert.*;

import org.junit.Test;

public class InstallIdsTest {
  @Test
  public void equalityHashAndText() {
    var ids = new InstallIds("c", null, "t");
    assertEquals(ids, new InstallIds("c", null, "t"));
    assertEquals(ids.hashCode(), new InstallIds("c", null, "t").hashCode());
    assertNotEquals(ids, new InstallIds("c", "f", "t"));
    // toString lists every field by name, printing a null one as null.
    assertEquals("InstallIds{crashlyticsInstallId=c, firebaseInstallationId=null, firebaseAuthenticationToken=t}", ids.toString());
  }

  @Test(expected = NullPointerException.class)
  public void requiredIdMayNotBeNull() {
    new InstallIds(null, "f", "t");
  }
}
