package sync;

/**
 * Completes once as many releases as acquires came in; a release too many is kept as its error.
 */
public final class CountingLock {
    public final Object monitor = new Object();
    public long count;
    public boolean closed;
    public boolean completed;
    public Throwable error;

    public CountingLock(long count) {
        this.count = count;
    }

    /**
     * Set under the monitor so waiters see it. Every waiter wakes and should recheck completed
     * before going on.
     */
    public void complete() {
        synchronized (monitor) {
            completed = true;
            monitor.notifyAll();
        }
    }
}
