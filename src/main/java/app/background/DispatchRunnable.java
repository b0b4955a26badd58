/*
 * Bundles many small, unrelated tasks into one Runnable. Its final type field picks which branch
 * of run executes against the final target object, so callers can post it to a handler or
 * executor. Each branch casts target to the class it expects, so a mismatched pair fails with
 * ClassCastException only when run. The weak-reference sweep posts a fresh instance of type 0 to
 * reschedule itself, and three branches hand off to private helpers for saving joined strings,
 * delegating a worker and releasing a counting lock. Nothing is kept between runs except what
 * lives in target.
 */
package app.background;

import callbacks.Action;
import callbacks.Callback;

import support.MessagingService;
import support.Trackers;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.HandlerThread;
import android.os.Trace;
import android.provider.FontsContract;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.tasks.Task;
import com.transistorsoft.locationmanager.adapter.callback.TSCallback;
import com.transistorsoft.locationmanager.config.TransistorAuthorizationToken;
import com.transistorsoft.locationmanager.location.SingleLocationRequest;
import com.transistorsoft.locationmanager.location.TSLocationManager;

import analytics.ViewController;
import analytics.ViewEvent;
import binding.EngineHolder;
import config.ConfigUpdater;
import constraints.ConstraintsTracker;
import counting.ReferenceCounter;
import emoji.EmojiFontLoader;
import emojidata.EmojiMetadata;
import events.EventDispatcher;
import fonts.FontResult;
import helpers.FailureHandler;
import holders.HolderWrapper;
import items.QueueItem;
import listeners.SuccessHandler;
import loading.Loader;
import impl.WorkManagerImpl;
import messaging.MessageHandler;
import metadata.LoaderCallback;
import model.PigeonChannel;
import output.Flusher;
import engine.MessengerBridge;
import pigeon.VoidReply;
import playback.IdleTimer;
import playback.SessionHolder;
import queue.TaskQueue;
import registry.ListenerRegistry;
import scheduling.PendingTask;
import scheduling.TaskDispatcher;
import sync.CountingLock;
import text.StringConcat;
import work.FailureResult;
import work.ListenableWorker;
import work.Logger2;
import work.RetryResult;
import workers.LogTags;

import java.lang.ref.WeakReference;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run: values 0 to 28 have their own cases, and any other value,
     * negative ones included, quits target as a HandlerThread.
     */
    public final int type;

    /**
     * Receiver for the chosen branch, cast to a different class per type; it must match the class
     * that branch expects.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a wrong type or target only surfaces when run executes.
     */
    public DispatchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Writes every queued string, each followed by the separator, into one preference under the
     * writer's key.
     */
    private final void saveJoinedStrings() {
        prefs.PrefsWriter writer = (prefs.PrefsWriter) target;
        // Holding the queue's monitor keeps other code that locks the same queue from changing it
        // while it is iterated and committed.
        synchronized (writer.queue) {
            SharedPreferences.Editor editor = writer.preferences.edit();
            StringBuilder builder = new StringBuilder();

            // Every item gets a separator after it, so a queue of "a" and "b" with separator ","
            // is stored as "a,b,", and an empty queue stores the empty string.
            for (String item : writer.queue) {
                builder.append(item);
                builder.append(writer.separator);
            }

            // commit writes synchronously, so the save finishes before the queue lock is released.
            editor.putString(writer.key, builder.toString()).commit();
        }
    }

    /**
     * Decides the worker's future: it fails, retries or hands off to a delegate worker whose class
     * name comes from the input data.
     */
    private final void delegateWork() {
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) target;
        checks.Intrinsics.checkParameter(worker, "this$0");
        // If the future's value already holds a FutureHolder, nothing is done.
        if (!(worker.f.value instanceof futures.FutureHolder)) {
            // The class name is read from input data under a fixed key; a missing or non-String
            // value becomes null.
            Object argument = worker.getInputData().a
                    .get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
            String className;
            if (argument instanceof String) {
                className = (String) argument;
            } else {
                className = null;
            }

            Logger2 logger = Logger2.get();
            checks.Intrinsics.checkValue(logger, "get()");
            // A null or empty name skips delegation and fails the future through the error-level
            // log branch at the end.
            if (className != null && className.length() != 0) {
                // The worker factory builds the delegate from the name and worker.c; a null result
                // means no delegate and fails the future.
                worker.g = worker
                        .getWorkerFactory()
                        .a(worker.getApplicationContext(), className, worker.c);
                if (worker.g == null) {
                    logger.debug(LogTags.TAG, "No worker to delegate to.");
                    checks.Intrinsics.checkValue(worker.f, "future");
                    worker.f.set(new FailureResult());
                } else {
                    WorkManagerImpl workManager = WorkManagerImpl.getInstance(worker.getApplicationContext());
                    model.WorkSpecDao workSpecDao = workManager.workDatabase.workSpecDao();
                    String id = worker.getId().toString();
                    checks.Intrinsics.checkValue(id, "id.toString()");
                    // The WorkSpec is looked up by this worker's own id; without it there is
                    // nothing to check constraints against, so the future fails.
                    model.WorkSpec workSpec = workSpecDao.getWorkSpec(id);
                    if (workSpec == null) {
                        checks.Intrinsics.checkValue(worker.f, "future");
                        worker.f.set(new FailureResult());
                    } else {
                        Trackers trackers = workManager.trackers;
                        checks.Intrinsics.checkValue(trackers, "workManagerImpl.trackers");
                        // The tracker is fed a list holding only this worker's spec, so the
                        // constraint check below concerns this one id.
                        ConstraintsTracker tracker = new ConstraintsTracker(trackers, worker);
                        tracker.replace((Iterable) utils.WorkSpecUtils.listOf(workSpec));
                        String workerId = worker.getId().toString();
                        checks.Intrinsics.checkValue(workerId, "id.toString()");
                        if (tracker.areAllConstraintsMet(workerId)) {
                            logger.debug(LogTags.TAG, "Constraints met for delegate " + className);

                            try {
                                ListenableWorker delegate = worker.g;
                                checks.Intrinsics.checkNotNull(delegate);
                                concurrent.ListenableFuture future = delegate.startWork();
                                checks.Intrinsics.checkValue(future, "delegate!!.startWork()");
                                // On success the future is left unset here; an Action of type 20
                                // runs on the background executor once the delegate's future
                                // completes.
                                future.addListener(new Action(20, worker, future), worker.getBackgroundExecutor());
                                return;
                            } catch (Throwable e) {
                                String tag = LogTags.TAG;
                                String message = StringConcat.concat("Delegated worker ", className, " threw exception in startWork.");
                                // The stack trace is logged only when debug logging is enabled.
                                if (logger.level <= Log.DEBUG) {
                                    Log.d(tag, message, e);
                                }

                                // The exception's outcome is chosen under lock d: when flag e is
                                // set the future gets a retry, otherwise a failure.
                                synchronized (worker.d) {
                                    if (worker.e) {
                                        logger.debug(tag, "Constraints were unmet, Retrying.");
                                        checks.Intrinsics.checkValue(worker.f, "future");
                                        worker.f.set(new RetryResult());
                                    } else {
                                        checks.Intrinsics.checkValue(worker.f, "future");
                                        worker.f.set(new FailureResult());
                                    }
                                }
                            }
                        } else {
                            // Unmet constraints request a retry rather than failing.
                            logger.debug(
                                    LogTags.TAG,
                                    "Constraints not met for delegate " + className + ". Requesting retry.");
                            checks.Intrinsics.checkValue(worker.f, "future");
                            worker.f.set(new RetryResult());
                        }
                    }
                }
            } else {
                logger.error(LogTags.TAG, "No worker to delegate to.");
                checks.Intrinsics.checkValue(worker.f, "future");
                worker.f.set(new FailureResult());
            }
        }
    }

    /**
     * Lowers the lock's count by one and completes it when the count reaches zero.
     */
    private final void releaseCount() {
        CountingLock lock = (CountingLock) target;
        synchronized (lock.monitor) {
            // A closed lock is left untouched.
            if (!lock.closed) {
                long remaining = lock.count - 1L;
                lock.count = remaining;
                // With count 1 it becomes 0 and complete runs; with count 0 it becomes -1, and an
                // IllegalStateException is stored in error instead of thrown.
                if (remaining <= 0L) {
                    if (remaining >= 0L) {
                        lock.complete();
                    } else {
                        IllegalStateException error = new IllegalStateException();
                        // Re-entering the same monitor is allowed because Java monitors are
                        // reentrant.
                        synchronized (lock.monitor) {
                            lock.error = error;
                        }
                    }
                }
            }
        }
    }

    // Runs the action selected by type on target.
    @Override
    public final void run() {
        // Each case ends in a return or in a loop that leaves only by returning, so no case falls
        // through to the next.
        switch (type) {
            case 0:
                ObjectRegistry registry = (ObjectRegistry) target;
                // Once the registry is closed the sweep stops and is not posted again.
                if (registry.closed) {
                    return;
                } else {
                    while (true) {
                        // Drains every reference the garbage collector has already enqueued before
                        // scheduling the next sweep.
                        WeakReference reference = (WeakReference) registry.referenceQueue.poll();
                        if (reference == null) {
                            // With the queue empty, a new type-0 instance is posted to run again
                            // 3000 ms later.
                            registry.handler.postDelayed(new DispatchRunnable(registry, 0), 3000L);
                            return;
                        }

                        // References with no recorded id are dropped without notifying anyone.
                        Long id = (Long) registry.referenceIds.remove(reference);
                        if (id != null) {
                            registry.instances.remove(id);
                            registry.weakInstances.remove(id);
                            Callback listener = registry.finalizationListener;

                            // A missing finalization listener throws NullPointerException after
                            // both instance maps have already lost this id.
                            Objects.requireNonNull(listener);
                            ReplyHandler replyHandler = new ReplyHandler(2);
                            VoidReply codec = new VoidReply();

                            // The listener's target serves as the messenger for a dispose channel,
                            // whose message tells the other side that this id is gone.
                            PigeonChannel channel = new PigeonChannel(
                                    (MessengerBridge) listener.target,
                                    "dev.flutter.pigeon.webview_flutter_android.JavaObjectFlutterApi.dispose",
                                    codec,
                                    null,
                                    9);
                            // The message arguments are a mutable list holding only the removed
                            // id.
                            List ids = Collections.singletonList(id);
                            ArrayList args = new ArrayList(ids);
                            channel.send(args, new Callback(replyHandler, 10));
                        }
                    }
                }
            case 1:
                EventDispatcher dispatcher = (EventDispatcher) target;
                // Registers a Callback of type 27 bound to this dispatcher with the dispatcher's
                // registry.
                Callback callback = new Callback(dispatcher, 27);
                ((ListenerRegistry) dispatcher.registry).register(callback);
                return;
            case 2:
                ReferenceCounter counter = (ReferenceCounter) target;
                // Each run releases one reference: count 1 becomes 0 and triggers the releaser,
                // and count 2 becomes 1 and does nothing else.
                int remaining = counter.count - 1;
                counter.count = remaining;
                if (remaining <= 0) {
                    if (remaining >= 0) {
                        counter.releaser.release();
                    } else {
                        // Dropping below zero throws, with the negative count such as -1 as the
                        // message.
                        throw new IllegalStateException(String.valueOf(counter.count));
                    }
                }
                return;
            case 3:
                // The updater is unwrapped from the holder's value and updated with false as the
                // second argument.
                ConfigUpdater.update((ConfigUpdater) ((HolderWrapper) target).value, false);
                return;
            case 4:
                ((Loader) target).load();
                return;
            case 5:
                EmojiFontLoader loader = (EmojiFontLoader) target;
                synchronized (loader.lock) {
                    // With no callback registered the fetch is skipped, and cleanUp does not run
                    // on this path.
                    if (loader.callback == null) {
                        return;
                    }
                }

                try {
                    FontResult result = loader.fetchFont();
                    int resultCode = result.resultCode;
                    if (resultCode == FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE) {
                        // The empty block only acquires and releases the lock. An unavailable font
                        // still falls through to the check below and fails.
                        synchronized (loader.lock) {
                        }
                    }

                    // Any code other than OK, including the unavailable case above, throws, and
                    // the outer catch reports it through onFailed.
                    if (resultCode != FontsContract.Columns.RESULT_CODE_OK) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }

                    Trackers trackers;
                    try {
                        // Two trace sections nest here, and each finally closes its own section,
                        // so the trace stays balanced even when building throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Objects.requireNonNull(loader.typefaceFactory);
                        Typeface typeface = graphics.TypefaceBuilder.build(loader.context, new FontResult[]{result}, 0);
                        MappedByteBuffer buffer = metadata.FileBuffers.mmap(loader.context, result.uri);

                        // Both the typeface and the mapped font file are required; if either is
                        // null the load fails.
                        if (buffer != null && typeface != null) {
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create");
                                EmojiMetadata emojiMetadata = metadata.MetadataReader.read(buffer);
                                trackers = new Trackers(typeface, emojiMetadata);
                            } finally {
                                Trace.endSection();
                            }
                        } else {
                            throw new RuntimeException("Unable to open file.");
                        }
                    } finally {
                        Trace.endSection();
                    }

                    // The callback is read again under the lock because it may have been cleared
                    // while the font was being built.
                    synchronized (loader.lock) {
                        LoaderCallback loaderCallback = loader.callback;
                        if (loaderCallback != null) {
                            loaderCallback.onLoaded(trackers);
                        }
                    }

                    // cleanUp runs after both success and failure once the fetch has started.
                    loader.cleanUp();
                } catch (Throwable error) {
                    synchronized (loader.lock) {
                        LoaderCallback loaderCallback = loader.callback;
                        if (loaderCallback != null) {
                            loaderCallback.onFailed(error);
                        }
                    }

                    loader.cleanUp();
                }

                return;
            case 6:
                while (true) {
                    TaskQueue queue = (TaskQueue) target;
                    ArrayList tasks = queue.pending;
                    // The loop stops when no tasks remain or a blocker is set, leaving the rest
                    // queued for a later run.
                    if (tasks.isEmpty() || queue.blocker != null) {
                        return;
                    }
                    final QueueItem queueItem = (QueueItem) tasks.get(0);
                    // The head task runs before it is removed, so if it throws, it stays at the
                    // front of the list.
                    queueItem.action.run();
                    tasks.remove(0);
                }
            case 7:
                saveJoinedStrings();
                return;
            case 8:
                MessagingService service = (MessagingService) target;
                Log.w(
                        "FirebaseMessaging",
                        "Service took too long to process intent: "
                                + service.intent.getAction()
                                + " finishing.");
                // The service's pending result is completed with null after the warning, ending
                // its wait on the slow intent.
                service.resultSource.trySetResult(null);
                return;
            case 9:
                ((androidx.fragment.app.K_2) target).invalidateMenu();
                return;
            case 10:
                androidx.activity.m_2 holder = (androidx.activity.m_2) target;
                Runnable pending = holder.b;
                // The pending runnable runs at most once per set; the field is cleared only after
                // it returns normally.
                if (pending != null) {
                    pending.run();
                    holder.b = null;
                }

                return;
            case 11:
                androidx.activity.o_2.a((androidx.activity.o_2) target);
                return;
            case 12:
                androidx.lifecycle.F_2 owner = (androidx.lifecycle.F_2) target;
                checks.Intrinsics.checkParameter(owner, "this$0");
                // Pause is dispatched when b is zero, which also sets c; stop then needs both a at
                // zero and c set, and marks d.
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.e(Lifecycle.Event.ON_PAUSE);
                }

                if (owner.a == 0 && owner.c) {
                    owner.f.e(Lifecycle.Event.ON_STOP);
                    owner.d = true;
                }

                return;
            case 13:
                // Cases 13 to 18 only forward target to static methods of the location library, so
                // their effects live in those methods.
                TransistorAuthorizationToken.b((TSCallback) target);
                return;
            case 14:
                com.transistorsoft.locationmanager.crash.a_2.a((com.transistorsoft.locationmanager.crash.a_2) target);
                return;
            case 15:
                SingleLocationRequest.b((SingleLocationRequest) target);
                return;
            case 16:
                TSLocationManager.f((SharedPreferences.Editor) target);
                return;
            case 17:
                TSLocationManager.d((TSLocationManager) target);
                return;
            case 18:
                com.transistorsoft.locationmanager.rpc.a_2.b((com.transistorsoft.locationmanager.rpc.a_2) target);
                return;
            case 19:
                delegateWork();
                return;
            case 20:
                // Asks the engine's native binding to prefetch the default font manager.
                engine.FontPrefetcher prefetcher = (engine.FontPrefetcher) ((EngineHolder) target).prefetcher;
                prefetcher.flutterJni.prefetchDefaultFontManager();
                return;
            case 21:
                ((io.flutter.plugin.platform.l_2) target).e(false);
                return;
            case 22:
                ViewController controller = (ViewController) target;
                // The current event time is taken before the event is sent, and the timer stops
                // only after the event has gone out.
                analytics.ResourcePref eventTime = controller.currentEventTime();
                ViewEvent event = new ViewEvent(22);
                controller.sendEvent(eventTime, 1028, event);
                controller.timer.stop();
                return;
            case 23:
                ((Toolbar) target).n();
                return;
            case 24:
                IdleTimer idleTimer = (IdleTimer) target;
                // The threshold is 300000 ms, five minutes: 299999 leaves the session alone, while
                // 300000 marks it expired and resets the idle count to zero.
                if (idleTimer.idleMillis >= 300000L) {
                    SessionHolder sessionHolder = (SessionHolder) idleTimer.session.value;
                    sessionHolder.expired = true;
                    idleTimer.idleMillis = 0L;
                }

                return;
            case 25:
                PendingTask task = (PendingTask) target;
                TaskDispatcher taskDispatcher = task.dispatcher;
                // The token fetch is chained to the success handler on the dispatcher's executor.
                Task resolutionTask = taskDispatcher.tokenSource.fetch();

                SuccessHandler successHandler = new SuccessHandler(taskDispatcher, 1);
                Task resultTask = resolutionTask.onSuccessTask(
                    taskDispatcher.executor,
                    successHandler
                );

                FailureHandler failureHandler = new FailureHandler(task, 1);
                // The failure listener sits on the chained task, so a failure in either the fetch
                // or the success handler reaches it, on the pending task's executor.
                resultTask.addOnFailureListener(
                    task.executor,
                    failureHandler
                );
                return;
            case 26:
                ((MessageHandler) target).sendEmptyMessage(1);
                return;
            case 27:
                Flusher flusher = (Flusher) target;
                flusher.flush();
                return;
            case 28:
                releaseCount();
                return;
            default:
                ((HandlerThread) target).quit();
                return;
        }
    }
}
