// Stand-in for androidx.work's Worker (the served package lacks the renamed members the code
// calls): a worker whose doWork is a(), and the future c that its result or error completes.
package androidx.work;

import workresult.WorkOutcome;

public abstract class Worker {
    public final Future c = new Future();

    public abstract WorkOutcome a();

    public static class Future {
        public WorkOutcome result;
        public Throwable error;

        public void j(WorkOutcome outcome) {
            // Later calls overwrite; a settable future completes once and ignores later results.
            result = outcome;
        }

        public void k(Throwable throwable) {
            error = throwable;
        }
    }
}
