/*
 * Runnable base whose final run drops the current thread to background priority, then calls the
 * subclass's runTask.
 */
package app.core;

import android.os.Process;

public abstract class PriorityRunnable implements Runnable {
  public abstract void runTask();

  @Override
  public final void run() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    runTask();
  }
}
