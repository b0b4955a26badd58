/*
 * Runs one of two jobs behind the Callable interface. Kind 0 runs a DeferredRunnable and yields
 * null. Any other kind builds a BatchRunner from a TaskInput's items and config and returns the
 * result of execute(false).
 */
package app.core;

import bridge.TaskInput;
import engine.BatchRunner;
import storage.RequestConfig;

import java.util.List;
import java.util.concurrent.Callable;

public final class CallableWrapper implements Callable {
  public final int kind;
  public final Object target;

  public CallableWrapper(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object call() {
    switch (this.kind) {
        case 0:
            ((DeferredRunnable) this.target).run();
            return null;
        default:
            TaskInput input = (TaskInput) this.target;
            List list = (List) input.items;
            RequestConfig config = (RequestConfig) input.config;
            BatchRunner runner = new BatchRunner(7, (byte) 0);
            runner.index = -1;
            runner.items = list;
            runner.config = config;
            return runner.execute(false);
    }
  }
}
