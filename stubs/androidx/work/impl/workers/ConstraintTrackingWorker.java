// Stand-in for androidx.work's ConstraintTrackingWorker (the served package lacks the renamed
// members the code calls): its future f, delegate g, lock d, unmet-constraints flag e and
// parameters c. startWork hands the delegation to the project's DispatchRunnable on the background
// executor.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.background.DispatchRunnable;
import concurrent.ListenableFuture;
import futures.SettableFuture;
import work.ListenableWorker;

public class ConstraintTrackingWorker extends ListenableWorker {
    public final WorkerParameters c;
    public final Object d = new Object();
    public volatile boolean e;
    public final SettableFuture f = new SettableFuture();
    public ListenableWorker g;

    public ConstraintTrackingWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.c = params;
    }

    @Override
    public ListenableFuture startWork() {
        getBackgroundExecutor().execute(new DispatchRunnable(this, 19));
        return f;
    }
}
