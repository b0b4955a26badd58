package app.errors;

import static org.junit.Assert.*;

import org.junit.Test;

public class ProtocolErrorTest {
  @Test
  public void errorsCarryTheirMessage() {
    assertEquals("p", new ProtocolError("p").getMessage());
    assertEquals("a", new AuthError("a").getMessage());
    assertEquals("t", new TimeoutError("t").getMessage());
    assertEquals("x", new TransportError("x").getMessage());
  }
}
