/*
 * Tests TaskRunner, one Runnable whose integer kind argument picks the job run() does on its
 * single target. The jobs include thread flags, deferred callbacks, LiveData values, worker
 * results, list auto-scrolling, VDR location calls and files, toolbar menus, idle connection
 * cleanup, map marker wiring, queued background messages and table invalidation checks. Each test
 * runs a kind against Robolectric-backed objects and checks the effect; several set static fields
 * such as ContextHolder.applicationContext.
 */
package app.core;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.work.Worker;
import appbar.*;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.huawei.location.vdr.VdrManager;
import com.huawei.location.vdr.control.VDRControl;
import connection.PooledConnection;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.time.Duration;
import java.util.*;
import jobs.WorkItem;
import maps.MarkerController;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import pool.IdleConnectionPool;
import scroll.AutoScroller;
import sqlite.*;
import support.ContextHolder;
import tracking.*;
import vdrcall.VdrUpdatesCall;
import vdrfiles.VdrLibraryFiles;
import workresult.WorkOutcome;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
  private final Application context = RuntimeEnvironment.getApplication();

  @Test
  public void smallKinds() {
    var call = new bridge.PigeonCall();
    new TaskRunner(call, 0).run();
    // Kind 0 leaves threadFlag holding TRUE.
    assertEquals(Boolean.TRUE, call.threadFlag.get());
    // The total of 3 shows that each runnable ran once. The second DeferredUpdate run adds
    // nothing, the throwing InnerTask's exception stays inside run(), and the no-argument runner
    // calls none of them.
    int[] count = {0};
    new TaskRunner(new tasks.CancelListenerHolder(() -> count[0]++), 1).run();
    var update = new stats.DeferredUpdate(() -> count[0]++);
    new TaskRunner(update, 3).run();
    new TaskRunner(update, 3).run();
    new TaskRunner(new analytics.InnerTask(() -> count[0]++), 5).run();
    new TaskRunner(new analytics.InnerTask(() -> { throw new IllegalStateException(); }), 5).run();
    new TaskRunner().run();
    assertEquals(3, count[0]);

    var liveData = new androidx.lifecycle.z_2();
    liveData.f = "v";
    // Kind 9 publishes the pending "v" as value and leaves f holding z_2.k again.
    new TaskRunner(liveData, 9).run();
    assertEquals("v", liveData.value);
    assertSame(androidx.lifecycle.z_2.k, liveData.f);

    var view = new widgets.PressableView(context);
    view.pendingAction = () -> { };
    // Kind 13 clears the pending action, and kind 14 shows the toolbar's overflow menu.
    new TaskRunner(view, 13).run();
    assertNull(view.pendingAction);
    var toolbar = new androidx.appcompat.widget.Toolbar();
    new TaskRunner(toolbar, 14).run();
    assertTrue(toolbar.overflowMenuShown);
  }

  @Test
  public void workerResultOrErrorCompletesIt() {
    var outcome = new WorkOutcome(true);
    var worker = new Worker() { public WorkOutcome a() { return outcome; } };
    // Kind 7 calls the worker's a() and stores the outcome, or whatever it threw, where the test
    // reads it through c.
    new TaskRunner(worker, 7).run();
    assertSame(outcome, worker.c.result);
    var failing = new Worker() { public WorkOutcome a() { throw new IllegalStateException("x"); } };
    new TaskRunner(failing, 7).run();
    assertEquals("x", failing.c.error.getMessage());
  }

  @Test
  public void autoScrollerScrollsUntilItShouldStop() {
    android.app.Activity activity = Robolectric.setupActivity(android.app.Activity.class);
    var list = new ListView(activity);
    list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(100, "item")));
    activity.setContentView(list);
    // Running the main looper lets the list lay out its rows before scrolling starts.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    var scroller = new AutoScroller(list);
    scroller.animating = true;
    scroller.needsReset = true;
    scroller.ramp.deltaY = 20f;
    // Kind 4 scrolls by the ramp's delta; idling the main looper for 300 ms lets the movement show
    // in the first visible position.
    new TaskRunner(scroller, 4).run();
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(list.getFirstVisiblePosition() > 0);
    scroller.ramp.deltaY = 0f;
    // A zero delta stops the scroller and clears animating.
    new TaskRunner(scroller, 4).run();
    assertFalse(scroller.animating);
  }

  @Test
  public void huaweiLocationKinds() throws Exception {
    var call = new VdrUpdatesCall("t1", "request");
    // Kind 6 makes no VDR manager while the device reports no VDR support; once support is
    // reported, the call is registered as a manager listener. The flag is then reset for later
    // tests.
    new TaskRunner(call, 6).run();
    assertNull(call.vdrManager);
    VDRControl.deviceSupportsVdr = true;
    new TaskRunner(call, 6).run();
    VDRControl.deviceSupportsVdr = false;
    assertTrue(VdrManager.getInstance().listeners.contains(call));

    var manager = new VdrManager();
    // Kind 8 without an ephemeris provider leaves updateEphemeris false; with a provider it sets
    // the flag and an expiry time in the future.
    new TaskRunner(manager, 8).run();
    assertFalse(manager.updateEphemeris.get());
    manager.ephProvider = () -> "ephemeris";
    new TaskRunner(manager, 8).run();
    assertTrue(manager.updateEphemeris.get());
    assertTrue(manager.ephExpiredTime > System.currentTimeMillis());

    ContextHolder.applicationContext = context;
    List<Boolean> loads = new ArrayList<>();
    var files = new VdrLibraryFiles(loads::add);
    // Kind 10 reports false to the callback while the library file is missing, and true once the
    // file exists and a recent last-update time is stored.
    new TaskRunner(files, 10).run();
    var library = new File(context.getFilesDir(), paths.VdrPaths.LIB_DIR + VdrLibraryFiles.LIBRARY_FILE);
    library.getParentFile().mkdirs();
    library.createNewFile();
    files.prefs.preferences.edit().putLong("libVdr_last_time", System.currentTimeMillis()).commit();
    new TaskRunner(files, 10).run();
    assertEquals(List.of(false, true), loads);
  }

  @Test
  public void toolbarMenuIsRebuiltOrLeftEmpty() {
    boolean[] prepare = {true};
    // onCreatePanelMenu adds one item and returns true, onPreparePanel returns prepare[0], and
    // every other method returns null.
    Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Window.Callback.class},
        (proxy, method, args) -> {
          if (method.getName().equals("onCreatePanelMenu")) {
            ((Menu) args[1]).add("item");
            return true;
          }
          return method.getName().equals("onPreparePanel") ? prepare[0] : null;
        });
    var bar = new ToolbarBar(context, new CallbackWrapper(window));
    // Two rebuilds still leave one item, so each rebuild replaces the menu; when preparing is
    // refused, the menu ends empty.
    new TaskRunner(bar, 11).run();
    new TaskRunner(bar, 11).run();
    assertEquals(1, bar.getMenu().size());
    prepare[0] = false;
    new TaskRunner(bar, 11).run();
    assertEquals(0, bar.getMenu().size());
  }

  @Test
  public void poolCleanupEvictsIdleConnectionsThenStops() {
    // The pool gets a limit of 30,000,000 ns (30 ms); the stale connection dates from 60 ms before
    // now and the fresh one from now.
    var pool = new IdleConnectionPool(5, 30_000_000L);
    var stale = new PooledConnection(new Socket(), System.nanoTime() - 60_000_000L);
    var fresh = new PooledConnection(new Socket(), System.nanoTime());
    pool.connections.add(stale);
    pool.connections.add(fresh);
    pool.cleanupRunning = true;
    long start = System.nanoTime();
    // Kind 12 keeps cleaning until both connections are closed, which means waiting for the fresh
    // one to age, so run() takes at least 25 ms; it then clears cleanupRunning.
    new TaskRunner(pool, 12).run();
    assertTrue(System.nanoTime() - start >= 25_000_000L);
    assertTrue(stale.socket.isClosed() && fresh.socket.isClosed());
    assertFalse(pool.cleanupRunning);
  }

  @Test
  public void markerControllerAttachesOnceMapExists() {
    var controller = new MarkerController();
    // Kind 15 does nothing while there is no map; once googleMap is set, it installs the listeners
    // and the info window adapter in the order the proxy records.
    new TaskRunner(controller, 15).run();
    List<String> calls = new ArrayList<>();
    controller.googleMap = new GoogleMap((IGoogleMapDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {IGoogleMapDelegate.class}, (proxy, method, args) -> calls.add(method.getName()) ? null : null));
    new TaskRunner(controller, 15).run();
    assertEquals(List.of("setOnInfoWindowClickListener", "setOnInfoWindowLongClickListener", "setOnMarkerClickListener",
        "setOnMarkerDragListener", "setInfoWindowAdapter"), calls);
  }

  @Test
  public void backgroundMessagesQueueOrReachDart() throws Exception {
    ContextHolder.applicationContext = context;
    FlutterFirebaseMessagingBackgroundService service = Robolectric.setupService(FlutterFirebaseMessagingBackgroundService.class);
    List<Intent> completed = new ArrayList<>();
    var first = new Intent("first");
    var second = new Intent("second");
    service.e.add(completedItem(first, completed));
    service.e.add(completedItem(second, completed));
    var holder = new com.huawei.hms.support.api.a_2(0, null, null);
    holder.c = new Handler(Looper.getMainLooper());
    holder.d = service;
    // no callback handle: dropped
    new TaskRunner(holder, 17).run();
    // In the dropped case both items are completed right away, and idling the main looper then
    // shows one drain of the service.
    assertEquals(List.of(first, second), completed);
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, service.drained);

    context.getSharedPreferences("io.flutter.firebase.messaging.callback", 0).edit().putLong("callback_handle", 1L).commit();
    service.e.add(completedItem(new Intent("queued"), completed));
    // With a callback handle stored, the queued intent goes into the static list h.
    new TaskRunner(holder, 17).run();
    assertEquals("queued", FlutterFirebaseMessagingBackgroundService.h.get(0).getAction());

    FlutterFirebaseMessagingBackgroundService.i.b.set(true);
    var delivered = new Intent("delivered");
    service.e.add(completedItem(delivered, completed));
    var worker = new Thread(new TaskRunner(holder, 17));
    worker.start();
    // The main looper is idled between short joins so that work the worker posts there can run
    // before the worker finishes.
    while (worker.isAlive()) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      worker.join(10);
    }
    assertTrue(FlutterFirebaseMessagingBackgroundService.i.delivered.contains(delivered));
    assertEquals(4, completed.size());
  }

  private static WorkItem completedItem(Intent intent, List<Intent> completed) {
    return new WorkItem() {
      public Intent getIntent() { return intent; }
      public void complete() { completed.add(intent); }
    };
  }

  @Test
  public void invalidationTrackerTellsObserversOfFlaggedTablesOnce() {
    SQLiteDatabase db = SQLiteDatabase.create(null);
    var database = new SqlDatabase(db);
    var watcher = new InvalidationWatcher(database, new ReleaseCounter(database));
    // ensureInitialized creates the modification log; the insert then flags tables 1 and 3 as
    // invalidated.
    watcher.ensureInitialized();
    db.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 0), (3, 1), (4, 0)");
    List<Set<Integer>> seen = new ArrayList<>();
    watcher.observers.put("o1", new ObserverEntry(Set.of(1), seen::add));
    watcher.observers.put("o3", new ObserverEntry(Set.of(3), seen::add));
    // Without pendingRefresh, kind 18 notifies no observer.
    new TaskRunner(watcher, 18).run();
    assertTrue(seen.isEmpty());
    watcher.pendingRefresh.set(true);
    // With it set, each observer of a flagged table gets its set once and the flags are cleared,
    // so the next refresh adds nothing.
    new TaskRunner(watcher, 18).run();
    assertEquals(List.of(Set.of(1), Set.of(3)), seen);
    assertEquals(0, DatabaseUtils.queryNumEntries(db, "room_table_modification_log", "invalidated = 1"));
    watcher.pendingRefresh.set(true);
    new TaskRunner(watcher, 18).run();
    assertEquals(2, seen.size());

    // With the log table dropped, a refresh neither notifies nor throws.
    db.execSQL("DROP TABLE room_table_modification_log");
    watcher.pendingRefresh.set(true);
    new TaskRunner(watcher, 18).run();
    assertEquals(2, seen.size());
  }
}
