package jobs;

import android.app.Service;
import android.app.job.JobParameters;

/**
 * The job scheduler's side of a job service: the parameters of the running job, if any.
 */
public final class JobEngine {
    public final Object lock = new Object();
    public final Service service;
    /**
     * Null when no job is running; guarded by lock.
     */
    public JobParameters params;

    public JobEngine(Service service) {
        this.service = service;
    }
}
