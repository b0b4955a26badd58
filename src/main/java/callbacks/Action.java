package callbacks;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import concurrent.ListenableFuture;
import work.FailureResult;
import work.RetryResult;

/**
 * Completes a constraint tracking worker from its delegate's future (kind 20): with a retry when
 * the constraints became unmet meanwhile, else with the delegate's result or failure.
 */
public final class Action implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public Action(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        // The flag is checked and the result set under one lock, in that order.
        synchronized (worker.d) {
            if (worker.e) {
                worker.f.set(new RetryResult());
                return;
            }
            try {
                // get() blocks until done; any exception, cancellation included, becomes a failure
                // result.
                worker.f.set(((ListenableFuture) payload).get());
            } catch (Exception e) {
                worker.f.set(new FailureResult());
            }
        }
    }
}
