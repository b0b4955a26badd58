/*
 * Checks that SessionIdHolder, given a new session id, writes an empty marker file in that
 * session's folder under the FileStore root, named with the persister's file name, and records the
 * id on its persister.
 */
package app.core;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import persistence.FileStore;

@RunWith(RobolectricTestRunner.class)
public class SessionIdHolderTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void writesMarkerOncePerChangeOfId() throws Exception {
    var holder = new SessionIdHolder(new DataCollectionSettings(), new FileStore(folder.getRoot()));
    holder.persister.sessionIdFileName = "report1";
    holder.setSessionId("s1");
    var marker = new File(new File(folder.getRoot(), "s1"), "aqs.report1");
    assertTrue(marker.exists());
    assertEquals(0, marker.length());
    // Deleting the marker and then setting the same id again proves that an unchanged id writes
    // nothing.
    marker.delete();
    holder.setSessionId("s1");
    assertFalse(marker.exists());
    holder.setSessionId("s2");
    assertTrue(new File(new File(folder.getRoot(), "s2"), "aqs.report1").exists());
    assertEquals("s2", holder.persister.sessionId);
  }
}
