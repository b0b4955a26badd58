/*
 * Continuation that copies a finished task's result or exception into a TaskCompletionSource and
 * returns null. Types 0 and 1 behave the same.
 */
package app.core;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultForwarder implements Continuation {

  public final int type;
  public final TaskCompletionSource completionSource;

  public TaskResultForwarder(int type, TaskCompletionSource completionSource) {
    this.type = type;
    this.completionSource = completionSource;
  }

  @Override
  public final Object then(Task task) {
    switch (type) {
      // trySetResult and trySetException leave an already completed source unchanged. The default
      // branch's setResult and setException throw IllegalStateException in that case. A task that
      // fails with a null exception, such as a canceled one, completes nothing.
      case 0:
        if (task.isSuccessful()) {
          completionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
          completionSource.trySetException(task.getException());
        }
        return null;
      case 1:
        if (task.isSuccessful()) {
          completionSource.trySetResult(task.getResult());
        } else if (task.getException() != null) {
          completionSource.trySetException(task.getException());
        }
        return null;
      default:
        if (task.isSuccessful()) {
          completionSource.setResult(task.getResult());
        } else if (task.getException() != null) {
          completionSource.setException(task.getException());
        }
        return null;
    }
  }
}
