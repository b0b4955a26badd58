/*
 * Robolectric tests for DispatchRunnable, which takes a target and an int type and, when run,
 * performs the action the type selects on that target. Each case builds a target in a known state,
 * dispatches it through the run helper and checks the target's state afterwards. Where an action
 * posts work to the main looper, the test flushes it with Robolectric's shadows. The last test
 * covers ConstraintTrackingWorker, whose answer depends on its delegate class name, the stored
 * WorkSpec and which constraints are satisfied.
 */
package app.background;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.*;
import android.net.Uri;
import android.os.*;
import androidx.work.*;
import androidx.lifecycle.Lifecycle.Event;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import callbacks.Callback;
import com.google.android.gms.tasks.*;
import concurrent.ListenableFuture;
import futures.SettableFuture;
import impl.WorkManagerImpl;
import java.io.*;
import java.lang.ref.WeakReference;
import java.nio.*;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.Executor;
import maps.MapsCodec;
import model.WorkSpec;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import work.*;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
  private final Application context = RuntimeEnvironment.getApplication();

  /**
   * Runs a fresh DispatchRunnable synchronously on the test thread, so each assertion after it
   * sees that dispatch finished.
   */
  private static void run(Object target, int type) {
    new DispatchRunnable(target, type).run();
  }

  @Test
  public void collectedObjectsAreDisposedOnDart() {
    List<Object> sent = new ArrayList<>();
    // Records each channel followed by its decoded arguments, then replies with an encoded empty
    // list.
    engine.MessengerBridge messenger = (channel, message, reply) -> {
      sent.add(channel);
      sent.add(MapsCodec.INSTANCE.decode(message));
      reply.reply(MapsCodec.INSTANCE.encode(List.of()));
    };
    var registry = new ObjectRegistry(new Handler(Looper.getMainLooper()), new Callback(messenger, 0));
    // Tied to the registry's queue, so enqueue below marks it collected without a garbage
    // collection.
    WeakReference<Object> reference = new WeakReference<>(new Object(), registry.referenceQueue);
    registry.instances.put(5L, "instance");
    registry.referenceIds.put(reference, 5L);
    reference.enqueue();
    // Type 0 drains the queue, maps the reference to id 5, sends one dispose message carrying [5]
    // and drops the instance.
    run(registry, 0);
    assertEquals(List.of("dev.flutter.pigeon.webview_flutter_android.JavaObjectFlutterApi.dispose", List.of(5)), sent);
    assertTrue(registry.instances.isEmpty());
    // Once closed, three more seconds of main-looper time add nothing: sent keeps only the channel
    // and its arguments.
    registry.closed = true;
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(2, sent.size());
  }

  @Test
  public void smallTypes() throws Exception {
    var dispatcher = new events.EventDispatcher(new registry.ListenerRegistry());
    run(dispatcher, 1);
    ((registry.ListenerRegistry) dispatcher.registry).listeners.get(0).invoke("event");
    assertEquals(List.of("event"), dispatcher.events);

    int[] released = {0};
    // Counted at 2: the second release hits zero and fires the callback once; a third release
    // throws IllegalStateException.
    var counter = new counting.ReferenceCounter(2, () -> released[0]++);
    run(counter, 2);
    run(counter, 2);
    assertEquals(1, released[0]);
    assertThrows(IllegalStateException.class, () -> run(counter, 2));

    var updater = new config.ConfigUpdater();
    updater.pending.put("k", "v");
    run(new holders.HolderWrapper(updater), 3);
    assertEquals("v", updater.values.get("k"));
    var loader = new loading.Loader(() -> "loaded");
    run(loader, 4);
    assertEquals("loaded", loader.value);

    var tasks = new queue.TaskQueue();
    List<String> ran = new ArrayList<>();
    tasks.pending.add(new items.QueueItem(() -> ran.add("a")));
    // b sets the blocker while running, so type 6 stops after it: a and b run in order and c stays
    // queued.
    tasks.pending.add(new items.QueueItem(() -> { ran.add("b"); tasks.blocker = "wait"; }));
    tasks.pending.add(new items.QueueItem(() -> ran.add("c")));
    run(tasks, 6);
    assertEquals(List.of("a", "b"), ran);

    SharedPreferences prefs = context.getSharedPreferences("queue", 0);
    var writer = new prefs.PrefsWriter(prefs, "k", ";");
    writer.queue.addAll(List.of("a", "b"));
    // Type 7 writes each element followed by the separator, so a and b become a;b;.
    run(writer, 7);
    assertEquals("a;b;", prefs.getString("k", null));

    var service = new support.MessagingService(new Intent("x"));
    // Type 8 completes the result source; the second run on an already completed source must end
    // without throwing.
    run(service, 8);
    assertTrue(service.resultSource.getTask().isSuccessful());
    run(service, 8);

    var view = new analytics.ViewController();
    view.timer.start();
    run(view, 22);
    assertEquals(1028, view.sent.get(0).type);
    assertEquals(-1L, view.timer.startedAt);

    var session = new holders.Holder(new playback.SessionHolder());
    var idle = new playback.IdleTimer(session);
    // 299999 ms leaves the session alive; at 300000 it expires and the idle count resets to 0, so
    // the limit is inclusive.
    idle.idleMillis = 299_999L;
    run(idle, 24);
    assertFalse(((playback.SessionHolder) session.value).expired);
    idle.idleMillis = 300_000L;
    run(idle, 24);
    assertTrue(((playback.SessionHolder) session.value).expired);
    assertEquals(0L, idle.idleMillis);

    int[] handled = {0};
    // Type 26 posts to the main looper's handler, so the callback runs only once the looper is
    // idled.
    run(new messaging.MessageHandler(Looper.getMainLooper(), () -> handled[0]++), 26);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    var out = new StringWriter();
    var buffered = new BufferedWriter(out);
    buffered.write("x");
    // Until flushed, x sits in the buffer; type 27 pushes it through to the StringWriter.
    run(new output.Flusher(buffered), 27);
    assertEquals(1, handled[0]);
    assertEquals("x", out.toString());

    var lock = new sync.CountingLock(1);
    // Counted at 1, the first run completes the lock; a second run records IllegalStateException
    // in error instead of throwing.
    run(lock, 28);
    assertTrue(lock.completed);
    run(lock, 28);
    assertTrue(lock.error instanceof IllegalStateException);

    var thread = new HandlerThread("t");
    thread.start();
    run(thread, 99);
    thread.join(5000);
    assertFalse(thread.isAlive());
  }

  @Test
  public void hostStandIns() {
    var menu = new androidx.fragment.app.K_2();
    run(menu, 9);
    var pending = new androidx.activity.m_2();
    int[] runs = {0};
    pending.b = () -> runs[0]++;
    run(pending, 10);
    run(pending, 10);
    var owner = new androidx.lifecycle.F_2();
    owner.a = 1;
    run(owner, 12);
    owner.a = 0;
    run(owner, 12);
    assertEquals(1, runs[0]);
    assertEquals(1, menu.menuInvalidations);
    assertEquals(List.of(Event.ON_PAUSE, Event.ON_PAUSE, Event.ON_STOP), owner.f.events);

    var prefetcher = new engine.FontPrefetcher(new io.flutter.embedding.engine.FlutterJNI());
    // Type 20 asks the engine holder's prefetcher to have FlutterJNI prefetch fonts.
    run(new binding.EngineHolder(prefetcher), 20);
    assertTrue(prefetcher.flutterJni.fontManagerPrefetched);
    var manager = new com.transistorsoft.locationmanager.location.TSLocationManager();
    run(manager, 17);
    assertTrue(manager.stopped);

    var reporter = new androidx.activity.o_2();
    reporter.reporters.add(() -> runs[0]++);
    run(reporter, 11);
    run(reporter, 11);
    assertEquals(2, runs[0]);
    List<String> errors = new ArrayList<>();
    // Type 13 reports failure with this fixed message and does not call onSuccess at all.
    run(new com.transistorsoft.locationmanager.adapter.callback.TSCallback() {
      public void onSuccess() { errors.add("success"); }
      public void onFailure(String error) { errors.add(error); }
    }, 13);
    assertEquals(List.of("token server unreachable"), errors);
    var crash = new com.transistorsoft.locationmanager.crash.a_2();
    run(crash, 14);
    var request = new com.transistorsoft.locationmanager.location.SingleLocationRequest();
    run(request, 15);
    var call = new com.transistorsoft.locationmanager.rpc.a_2();
    run(call, 18);
    assertTrue(crash.sent && request.timedOut && call.ran);
    SharedPreferences prefs = context.getSharedPreferences("location", 0);
    run(prefs.edit().putString("k", "v"), 16);
    assertEquals("v", prefs.getString("k", null));
    var views = new io.flutter.plugin.platform.l_2();
    run(views, 21);
    var toolbar = new androidx.appcompat.widget.Toolbar();
    toolbar.v();
    run(toolbar, 23);
    assertFalse(views.visible || toolbar.overflowMenuShown);
  }

  /**
   * A direct executor runs continuations inline, so the token or the same failing exception is
   * recorded before run returns.
   */
  @Test
  public void tokenFetchContinuesOnDispatcher() {
    Executor direct = Runnable::run;
    var dispatcher = new scheduling.TaskDispatcher(() -> Tasks.forResult("token"), direct);
    run(new scheduling.PendingTask(dispatcher, direct), 25);
    assertEquals(List.of("token"), dispatcher.tokens);
    var error = new Exception("offline");
    var failing = new scheduling.PendingTask(new scheduling.TaskDispatcher(() -> Tasks.forException(error), direct), direct);
    run(failing, 25);
    assertSame(error, failing.failure);
  }

  @Test
  public void emojiFontLoadsOrFails() throws Exception {
    List<Object> outcomes = new ArrayList<>();
    var callback = new metadata.LoaderCallback() {
      public void onLoaded(support.Trackers loaded) { outcomes.add(loaded); }
      public void onFailed(Throwable error) { outcomes.add(error.getMessage()); }
    };
    var loader = new emoji.EmojiFontLoader(context, callback);
    // Before a provider is installed the fetch fails: the loader reports the message and clears
    // its callback, so the next run reports nothing.
    run(loader, 5);
    assertEquals(List.of("fetchFonts result is not OK. (1)"), outcomes);
    assertNull(loader.callback);
    run(loader, 5);

    // a font file whose "meta" table holds the "Emji" data
    ByteBuffer font = ByteBuffer.allocate(60);
    font.putInt(0x00010000).putShort((short) 1).position(12);
    font.putInt(0x6D657461).putInt(0).putInt(28).putInt(32);
    font.position(28);
    font.putInt(1).putInt(0).putInt(0).putInt(1).putInt(0x456D6A69).putInt(28).putInt(4);
    font.position(56);
    // The 42 written at offset 56 is what the loaded metadata's data must yield at the end.
    font.putInt(42);
    app.core.TaskRunnableTest.installFontProvider(context, font.array());
    loader.callback = callback;
    run(loader, 5);
    support.Trackers loaded = (support.Trackers) outcomes.get(1);
    assertNotNull(loaded.typeface);
    assertEquals(42, loaded.metadata.data.getInt());
  }

  /**
   * Worker whose future is already set to done, so its result can pass straight through.
   */
  public static class Delegate extends ListenableWorker {
    public Delegate(android.content.Context context, WorkerParameters params) { super(context, params); }
    public ListenableFuture startWork() {
      var future = new SettableFuture();
      future.set("done");
      return future;
    }
  }

  /**
   * Puts the delegate's class name under the tracking worker's argument key, with a direct
   * executor.
   */
  private ConstraintTrackingWorker worker(String className, UUID id) {
    var input = new Data();
    input.a.put("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", className);
    return new ConstraintTrackingWorker(context, new WorkerParameters(id, input, new WorkerFactory(), Runnable::run));
  }

  @Test
  public void constraintTrackingWorkerDelegates() throws Exception {
    WorkManagerImpl manager = WorkManagerImpl.getInstance(context);
    UUID id = UUID.randomUUID();
    // No class name, an unknown class, or a real class with no WorkSpec stored for the id all end
    // in failure.
    ConstraintTrackingWorker noClass = worker(null, id);
    assertTrue(noClass.startWork().get() instanceof FailureResult);
    assertTrue(worker("no.Such", id).startWork().get() instanceof FailureResult);
    assertTrue(worker(Delegate.class.getName(), id).startWork().get() instanceof FailureResult);

    // A RUNNING spec with an unmet network constraint makes the worker ask for a retry.
    var spec = new WorkSpec(id.toString(), "RUNNING");
    spec.constraints.add("network");
    manager.workSpecDao.workSpecs.put(spec.id, spec);
    assertTrue(worker(Delegate.class.getName(), id).startWork().get() instanceof RetryResult);
    manager.trackers.satisfied.add("network");
    // With network satisfied, the delegate runs and its done result comes back unchanged.
    assertEquals("done", worker(Delegate.class.getName(), id).startWork().get());
  }
}
