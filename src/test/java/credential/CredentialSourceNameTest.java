package credential;

import static org.junit.Assert.*;

import org.junit.Test;

public class CredentialSourceNameTest {
  @Test
  public void namesItsSource() {
    assertEquals("credentialFromString", new CredentialSourceName().getSourceName());
  }
}
