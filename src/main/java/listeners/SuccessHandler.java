/*
 * Success continuation that records each token in the dispatcher's shared tokens collection and
 * returns an already completed task holding it.
 */
package listeners;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import scheduling.TaskDispatcher;

/**
 * Kind 1: keeps a fetched token with its dispatcher and passes it on.
 */
public final class SuccessHandler implements SuccessContinuation {
    public final TaskDispatcher dispatcher;
    public final int kind;

    public SuccessHandler(TaskDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public Task then(Object token) {
        // Synchronizes on the tokens collection, so other code locking it sees the adds one at a
        // time.
        synchronized (dispatcher.tokens) {
            dispatcher.tokens.add(token);
        }
        return Tasks.forResult(token);
    }
}
