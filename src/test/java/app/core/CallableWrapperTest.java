/*
 * Tests CallableWrapper's two kinds: kind 0 runs a DeferredRunnable and returns null, and kind 1
 * runs a batch of functions.
 */
package app.core;

import static org.junit.Assert.*;

import bridge.TaskInput;
import java.util.*;
import java.util.function.Function;
import org.junit.Test;
import storage.RequestConfig;

public class CallableWrapperTest {
  @Test
  public void runsDeferredRunnable() {
    boolean[] ran = {false};
    assertNull(new CallableWrapper(new DeferredRunnable(() -> ran[0] = true), 0).call());
    assertTrue(ran[0]);
  }

  @Test
  public void runsBatchAndAnswersItsResult() {
    List<String> seen = new ArrayList<>();
    Function<RequestConfig, Object> first = config -> seen.add("1:" + config.url);
    Function<RequestConfig, Object> last = config -> "2:" + config.url;
    // Each function gets the same config in list order; only the last one's result is returned,
    // and the first's is dropped.
    Object result = new CallableWrapper(new TaskInput(Arrays.asList(first, last), new RequestConfig("u")), 1).call();
    assertEquals("2:u", result);
    assertEquals(Arrays.asList("1:u"), seen);
  }
}
