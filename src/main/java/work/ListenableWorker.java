/*
 * Base for background work: a subclass implements startWork and returns a ListenableFuture of its
 * outcome. The other methods only read what construction stored. The id, input data, worker
 * factory and background executor come straight from the WorkerParameters fields, and the
 * application context is taken from the given context on each call.
 */
package work;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import concurrent.ListenableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * A unit of background work, started on its parameters' executor.
 */
public abstract class ListenableWorker {
    public final Context context;
    public final WorkerParameters params;

    public ListenableWorker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public abstract ListenableFuture startWork();

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public UUID getId() {
        return params.id;
    }

    public Data getInputData() {
        return params.inputData;
    }

    public WorkerFactory getWorkerFactory() {
        return params.workerFactory;
    }

    public Executor getBackgroundExecutor() {
        return params.backgroundExecutor;
    }
}
