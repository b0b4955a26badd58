/*
 * Wraps one of two deferred jobs, chosen by kind, as a Runnable so it can be handed to an
 * executor. Kind 0 sends a GRS request and reports the response, or a failure, to an optional
 * callback. Other kinds move a still-running worker into the foreground, then complete a settable
 * future with null or with the error thrown.
 */
package grs.task;

import app.core.StringHelper;

import tracking.ConstraintsTracker;

import android.content.Context;
import android.content.Intent;

import model.GrsClient;
import model.WorkSpec;

import com.huawei.hms.framework.common.Logger;

import impl.WorkManagerImpl;

import futures.FutureHolder;
import futures.SettableFuture;

import callback.GrsCallback;

import config.GrsRequestConfig;

import work.WorkRequest;

import foreground.IntentFactory;

import convert.WorkSpecConverter;

import java.util.UUID;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object subject;
    public final Object key;
    public final Object payload;
    public final Object target;

    /**
     * Arguments must fit the kind: for kind 0, receiver is the GrsClient, subject the tracker, key
     * the String, payload the config and target the callback or null.
     */
    public RunnableTask(Object receiver, Object subject, Object key, Object payload, Object target, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.subject = subject;
        this.key = key;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind 0 runs a GRS request, any other kind a foreground update of a worker
        switch (kind) {
            case 0:
                ConstraintsTracker constraintsTracker = (ConstraintsTracker) subject;
                GrsResponse grsResponse = ((GrsClient) receiver).request(constraintsTracker, (String) key, (GrsRequestConfig) payload);
                GrsCallback grsCallback = (GrsCallback) target;
                // The request is still sent with a null callback, but its result is dropped.
                if (grsCallback == null) {
                    return;
                }
                if (grsResponse == null) {
                    Logger.v("RequestController", "GrsResponse is null");
                    grsCallback.onFailure();
                } else {
                    Logger.v("RequestController", "GrsResponse is not null");
                    grsCallback.onResponse(grsResponse);
                }
                return;
            default:
                // Any exception here, including a failed cast, goes to setException instead of
                // escaping run.
                try {
                    SettableFuture settableFuture = (SettableFuture) subject;
                    // If the future already holds a FutureHolder, the service steps are skipped
                    // and only set(null) runs.
                    if (!(settableFuture.value instanceof FutureHolder)) {
                        String uuid = ((UUID) key).toString();
                        WorkSpec workSpec = ((WorkManagerImpl) receiver).workSpecDao.getWorkSpec(uuid);
                        // A missing spec or a finished state means the worker has already returned
                        // its result.
                        if (workSpec == null || StringHelper.isFinished(workSpec.state)) {
                            throw new IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        ((WorkManagerImpl) receiver).foregroundProcessor.startForeground(uuid, (WorkRequest) payload);
                        Context context = (Context) target;
                        Intent intent = IntentFactory.createStartForegroundIntent(context, WorkSpecConverter.toId(workSpec), (WorkRequest) payload);
                        context.startService(intent);
                    }
                    settableFuture.set(null);
                    return;
                } catch (Throwable throwable) {
                    ((SettableFuture) subject).setException(throwable);
                    return;
                }
        }
    }
}
