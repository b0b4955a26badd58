package analytics;

/**
 * Work of the analytics SDK's own, run on its worker thread.
 */
public final class InnerTask implements Runnable {
    public final Runnable work;

    public InnerTask(Runnable work) {
        this.work = work;
    }

    /**
     * Runs the work on the calling thread; its exceptions pass through unchanged.
     */
    @Override
    public void run() {
        work.run();
    }
}
