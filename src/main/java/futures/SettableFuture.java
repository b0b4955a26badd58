/*
 * Implements a future completed once: set and setException both go through complete, which stores
 * the outcome in value, wakes waiting get calls with notifyAll and runs the queued listeners. The
 * methods that complete, add listeners or wait all synchronize on the future itself, so wait and
 * notifyAll share one monitor. A listener added after completion is handed to its executor at
 * once.
 */
package futures;

import concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A future completed once, by a result or a failure; later calls change nothing. Its listeners
 * run once it completes.
 */
public class SettableFuture extends SettableResult implements ListenableFuture {
    /** Stands for a null result. */
    public static final Object NULL = new Object();

    /** null while pending; then the result, NULL or a Failure (or a FutureHolder while it waits). */
    public volatile Object value;
    /**
     * Guarded by the future's monitor; holds the executor-wrapped listeners until completion.
     */
    private final List<Runnable> listeners = new ArrayList<>();

    @Override
    public synchronized boolean set(Object result) {
        // Boxing null as NULL keeps value non-null, since null means pending.
        return complete(result == null ? NULL : result);
    }

    @Override
    public synchronized boolean setException(Throwable error) {
        return complete(new Failure(error));
    }

    private boolean complete(Object outcome) {
        // A FutureHolder still counts as pending and may be replaced; any other non-null value
        // means already completed, so false is returned.
        if (value != null && !(value instanceof FutureHolder)) {
            return false;
        }
        value = outcome;
        notifyAll();
        // Listeners run while the lock is held; each only hands its listener to its executor.
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
        return true;
    }

    private boolean completed() {
        return value != null && !(value instanceof FutureHolder);
    }

    @Override
    public synchronized void addListener(Runnable listener, Executor executor) {
        // If the executor runs tasks on the calling thread, the listener runs inside this lock.
        Runnable run = () -> executor.execute(listener);
        if (completed()) {
            run.run();
        } else {
            listeners.add(run);
        }
    }

    @Override
    public synchronized Object get() throws InterruptedException, ExecutionException {
        while (!completed()) {
            // wait releases the monitor until complete calls notifyAll; the loop also covers
            // spurious wakeups.
            wait();
        }
        if (value instanceof Failure) {
            throw new ExecutionException(((Failure) value).cause);
        }
        return value == NULL ? null : value;
    }

    @Override
    public synchronized Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Deadline in nanoseconds; for example, 2 seconds gives end equal to now plus
        // 2,000,000,000.
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!completed()) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            // Waits on this object's monitor for at most the remaining nanoseconds.
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        // Now completed, so get returns or throws at once without waiting.
        return get();
    }

    @Override
    public boolean isDone() {
        return completed();
    }

    /** A settable future is completed, never cancelled. */
    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    public static final class Failure {
        public final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}
