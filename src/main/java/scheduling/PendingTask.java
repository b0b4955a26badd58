package scheduling;

import java.util.concurrent.Executor;

/**
 * A token fetch waiting to run; its failure is kept.
 */
public final class PendingTask {
    public final TaskDispatcher dispatcher;
    public final Executor executor;
    /**
     * Volatile, so a failure written on one thread is seen on another without locking.
     */
    public volatile Exception failure;

    public PendingTask(TaskDispatcher dispatcher, Executor executor) {
        this.dispatcher = dispatcher;
        this.executor = executor;
    }
}
