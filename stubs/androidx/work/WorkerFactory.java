// Stand-in for androidx.work's WorkerFactory (the served package lacks the renamed members the code
// calls): a() makes the named worker through its (Context, WorkerParameters) constructor, or
// answers null.
package androidx.work;

import android.content.Context;

import work.ListenableWorker;

public class WorkerFactory {
    public ListenableWorker a(Context context, String className, WorkerParameters params) {
        try {
            // Only the reflective path: WorkManager's factory first tries createWorker and rejects
            // a worker that was already used.
            return (ListenableWorker) Class.forName(className)
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, params);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
