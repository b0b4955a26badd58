package app.core;

/**
 * A runnable handed on to run later, on whichever thread calls it.
 */
public final class DeferredRunnable implements Runnable {
  public final Runnable task;

  public DeferredRunnable(Runnable task) {
    this.task = task;
  }

  /**
   * Runs the task on the caller's thread; its exceptions pass straight through.
   */
  @Override
  public void run() {
    task.run();
  }
}
