package helpers;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import scheduling.PendingTask;

/**
 * Kind 1: a failed token fetch is logged and kept with its pending task.
 */
public final class FailureHandler implements OnFailureListener {
    public final PendingTask task;
    public final int kind;

    public FailureHandler(PendingTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.w("TaskDispatcher", "Token fetch failed", e);
        // The latest failure stays on the task and replaces any earlier one.
        task.failure = e;
    }
}
