/*
 * Robolectric test that each SessionIdGenerator makes a new 32-character upper-case hex id whose
 * last 12 characters come from the shared process hash.
 */
package app.core;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SessionIdGeneratorTest {
  @Test
  public void idIsUpperHexEndingInProcessSuffix() {
    String first = new SessionIdGenerator().id;
    String second = new SessionIdGenerator().id;
    assertTrue(first.matches("[0-9A-F]{32}"));
    assertNotEquals(first, second);
    // Both ids end with this suffix, so they differ only before it.
    String suffix = SessionIdGenerator.processHash.substring(0, 12).toUpperCase();
    assertTrue(first.endsWith(suffix));
    assertTrue(second.endsWith(suffix));
  }
}
