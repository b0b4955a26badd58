/*
 * Adapts a Callable to a Tasks continuation: when the previous task completes, its result is
 * ignored and whatever the callable returns or throws becomes the next task's outcome.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation {
  public final Callable callable;

  public CallableContinuation(Callable callable) {
    this.callable = callable;
  }

  @Override
  public final Object then(Task task) throws Exception {
    return this.callable.call();
  }
}
