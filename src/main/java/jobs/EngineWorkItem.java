/*
 * Pairs a JobWorkItem with the JobEngine that dequeued it, exposing the item's intent and
 * completing it.
 */
package jobs;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;

/**
 * Work dequeued from the running job; completing it tells the job scheduler.
 */
public final class EngineWorkItem implements WorkItem {
    public final JobEngine engine;
    public final JobWorkItem item;

    public EngineWorkItem(JobEngine engine, JobWorkItem item) {
        this.engine = engine;
        this.item = item;
    }

    @Override
    public Intent getIntent() {
        return item.getIntent();
    }

    @Override
    public void complete() {
        // params is read under the engine's lock; when no job is running, params is null and
        // completion is skipped.
        synchronized (engine.lock) {
            JobParameters params = engine.params;
            if (params != null) {
                params.completeWork(item);
            }
        }
    }
}
