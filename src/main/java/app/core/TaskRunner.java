/*
 * Runs one of many unrelated jobs through a single Runnable, chosen by kind, with target holding
 * the object the job works on. The main jobs are connection-pool cleanup (12), draining queued
 * messaging work (17, which posts a kind-16 runner once the queue is empty), auto-scroll frames
 * (4, which reposts itself) and database invalidation checks (18 and any other unlisted kind). The
 * smaller jobs include firing a cancel listener, running a worker, loading ephemeris data,
 * checking library files and rebuilding a toolbar menu. The no-argument constructor fixes kind 5
 * with a null target, so run does nothing.
 */
package app.core;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import app.dispatch.DispatchTask;

import androidx.appcompat.widget.Toolbar;
import androidx.work.Worker;

import com.google.android.gms.maps.GoogleMap;
import com.huawei.hms.support.api.location.common.HMSLocationLog;
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam;
import com.huawei.location.vdr.VdrManager;
import com.huawei.location.vdr.control.VDRControl;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.io.Closeable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

import analytics.AnalyticsLog;
import analytics.InnerTask;
import appbar.CallbackWrapper;
import appbar.ToolbarBar;
import bridge.PigeonCall;
import builders.MutableSetBuilder;
import callbacks.KindCallback;
import collections.EmptySetHolder;
import connection.PooledConnection;
import ephemeris.EphemerisClock;
import iteration.EntryIterator;
import jobs.EngineWorkItem;
import jobs.JobEngine;
import jobs.WorkItem;
import listeners.CancelListener;
import logging.LiteLog;
import maps.MarkerController;
import menus.MenuModel;
import netutil.Closer;
import paths.VdrPaths;
import pool.IdleConnectionPool;
import query.HolderWrapper;
import scroll.AutoScroller;
import scroll.ScrollRamp;
import sqlite.Flusher;
import sqlite.SqlDatabase;
import stats.DeferredUpdate;
import storage.PreferenceStore;
import support.CloseableSupport;
import support.ContextHolder;
import support.SetSupport;
import tasks.CancelListenerHolder;
import tracking.InvalidationWatcher;
import tracking.ObserverEntry;
import vdrcall.VdrUpdatesCall;
import vdrfiles.DownloadListener;
import vdrfiles.VdrLibraryFiles;
import widgets.PressableView;
import workresult.WorkOutcome;

public final class TaskRunner implements Runnable {
  public final int kind;
  public Object target;

  public TaskRunner() {
    this.kind = 5;
  }

  public TaskRunner(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  public TaskRunner(Flusher flusher, int code) {
    this.kind = 2;
    this.target = flusher;
  }

  /**
   * Loops as the pool's cleanup worker. Each pass finds the connection that has been idle longest,
   * evicts it when needed, and otherwise sleeps until the next possible expiry. It returns only
   * when no connections remain.
   */
  private final void processDelayedWork() {
    while (true) {
      IdleConnectionPool pool = (IdleConnectionPool) this.target;
      // A single timestamp per pass means every idle time is measured against the same instant.
      long nanoTime = System.nanoTime();
      long waitNanos;
      PooledConnection longestIdle = null;
      boolean evict = false;
      synchronized (pool) {
        long longestIdleNanos = Long.MIN_VALUE;
        int idleCount = 0;
        int inUseCount = 0;
        for (PooledConnection connection : pool.connections) {
          // A positive count means the connection still has users, so it is never a candidate for
          // eviction.
          if (pool.pruneAndCount(connection, nanoTime) > 0) {
            inUseCount++;
            continue;
          }
          idleCount++;
          long idleNanos = nanoTime - connection.idleAtNanos;
          if (idleNanos > longestIdleNanos) {
            longestIdle = connection;
            longestIdleNanos = idleNanos;
          }
        }
        waitNanos = pool.keepAliveNanos;
        // Eviction happens when the longest idle time reaches keepAlive, or when idle connections
        // exceed the maximum; in the second case even a recently idled connection goes.
        if (longestIdleNanos < waitNanos && idleCount <= pool.maxIdleConnections) {
          // With keepAlive at 5 s and a longest idle time of 2 s, the wait becomes 3 s. When only
          // in-use connections remain, the wait stays a full keepAlive.
          if (idleCount > 0) {
            // wait until the longest idle connection expires
            waitNanos -= longestIdleNanos;
          } else if (inUseCount <= 0) {
            // nothing left to watch, stop cleaning up
            pool.cleanupRunning = false;
            waitNanos = -1L;
          }
        } else {
          pool.connections.remove(longestIdle);
          evict = true;
        }
      }
      // The socket is closed after the pool lock is released, and a wait of 0 starts the next pass
      // at once.
      if (evict) {
        Closer.closeQuietly(longestIdle.socket);
        waitNanos = 0L;
      }
      if (waitNanos == -1L) {
        return;
      }
      if (waitNanos > 0L) {
        // Object.wait takes milliseconds plus a nanosecond remainder: 3,000,500,000 ns becomes
        // 3000 ms and 500,000 ns.
        long millis = waitNanos / 1000000L;
        long nanos = waitNanos - (1000000L * millis);
        synchronized (pool) {
          try {
            // Waiting on the pool's monitor releases its lock, and a notify on the pool ends the
            // wait early; an interrupt simply starts the next pass.
            pool.wait(millis, (int) nanos);
          } catch (InterruptedException unused) {
          }
        }
      }
    }
  }

  /**
   * Takes work items one at a time, first from the job engine's parameters and then from the
   * service's in-memory list. Each intent goes to the background message handler before the item
   * is completed.
   */
  private final void processJobWork() {
    while (true) {
      io.flutter.plugins.firebase.messaging.a_2 service = (io.flutter.plugins.firebase.messaging.a_2) ((com.huawei.hms.support.api.a_2) this.target).d;
      JobEngine engine = service.a;
      WorkItem workItem = null;
      if (engine != null) {
        JobWorkItem jobWorkItem = null;
        synchronized (engine.lock) {
          JobParameters jobParameters = engine.params;
          if (jobParameters != null) {
            try {
              // A SecurityException from dequeueWork is logged and treated as no work.
              jobWorkItem = jobParameters.dequeueWork();
            } catch (SecurityException e) {
              Log.e("JobServiceEngineImpl", "Failed to run mParams.dequeueWork()!", e);
            }
          }
        }
        if (jobWorkItem != null) {
          // The extras are read with the service's class loader so they unpack with the app's
          // classes.
          jobWorkItem.getIntent().setExtrasClassLoader(engine.service.getClassLoader());
          workItem = new EngineWorkItem(engine, jobWorkItem);
        }
      }
      // The fallback list is consumed from the front.
      if (workItem == null) {
        synchronized (service.e) {
          if (service.e.size() > 0) {
            workItem = (WorkItem) service.e.remove(0);
          }
        }
      }
      // With no work left, a kind-16 runner is posted to the handler, and the loop ends.
      if (workItem == null) {
        ((Handler) ((com.huawei.hms.support.api.a_2) this.target).c).post(new TaskRunner(this, 16));
        return;
      }
      Intent intent = workItem.getIntent();
      // A stored handle of 0 means no handler was registered, so the message is only logged; the
      // item is still completed.
      if (ContextHolder.applicationContext.getSharedPreferences("io.flutter.firebase.messaging.callback", Context.MODE_PRIVATE)
          .getLong("callback_handle", 0L) != 0L) {
        List pendingIntents = FlutterFirebaseMessagingBackgroundService.h;
        boolean queued = false;
        synchronized (pendingIntents) {
          // Until the background service reports that it has started, intents are held in its
          // static list instead of being dispatched.
          if (!((AtomicBoolean) FlutterFirebaseMessagingBackgroundService.i.b).get()) {
            Log.i("FLTFireMsgService", "Service has not yet started, messages will be queued.");
            pendingIntents.add(intent);
            queued = true;
          }
        }
        if (!queued) {
          // This worker thread blocks on the latch it handed to the DispatchTask on the main
          // thread; an interrupt ends the wait with a log entry.
          CountDownLatch latch = new CountDownLatch(1);
          new Handler(service.getMainLooper()).post(new DispatchTask(6, intent, latch));
          try {
            latch.await();
          } catch (InterruptedException e) {
            Log.i("FLTFireMsgService", "Exception waiting to execute Dart callback", e);
          }
        }
      } else {
        Log.w("FLTFireMsgService",
            "A background message could not be handled in Dart as no onBackgroundMessage handler has been registered.");
      }
      workItem.complete();
    }
  }

  /**
   * Collects the ids of all log rows flagged invalidated. When any are found it releases
   * releaseCounter, which must not be null. The default case calls it inside a write transaction.
   */
  public MutableSetBuilder getInvalidatedTableIds() {
    InvalidationWatcher tracker = (InvalidationWatcher) this.target;
    MutableSetBuilder ids = new MutableSetBuilder();
    Closeable closeable = tracker.database.query(new HolderWrapper("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
    try {
      Cursor cursor = (Cursor) closeable;
      while (cursor.moveToNext()) {
        // Only the first column of each row is read as the id.
        ids.add(cursor.getInt(0));
      }
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        CloseableSupport.closeFinally(closeable, e);
      }
    }
    CloseableSupport.closeFinally(closeable, null);
    MutableSetBuilder result = SetSupport.build(ids);
    if (!result.backing.isEmpty()) {
      // A null counter throws IllegalStateException, which the default case catches and treats as
      // an empty set.
      if (tracker.releaseCounter == null) {
        throw new IllegalStateException("Required value was null.");
      }
      tracker.releaseCounter.release();
    }
    return result;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        PigeonCall pigeonCall = (PigeonCall) this.target;
        pigeonCall.threadFlag.set(Boolean.TRUE);
        return;
      }
      case 1: {
        CancelListenerHolder holder = (CancelListenerHolder) this.target;
        // The listener is read and invoked under the holder's lock; if it is null, there is
        // nothing to fire.
        synchronized (holder.lock) {
          CancelListener listener = holder.listener;
          if (listener != null) {
            listener.onCanceled();
          }
        }
        return;
      }
      case 2: {
        Object owner = ((Flusher) this.target).owner;
        return;
      }
      case 3:
        ((DeferredUpdate) this.target).perform();
        return;
      case 4: {
        // Handles one auto-scroll frame: it scrolls by a delta taken from the ramp and the elapsed
        // time, then reposts itself.
        AutoScroller scroller = (AutoScroller) this.target;
        if (scroller.animating) {
          ScrollRamp ramp = scroller.ramp;
          // On the first frame after a reset, the ramp restarts at the current time with no stop
          // time.
          if (scroller.needsReset) {
            scroller.needsReset = false;
            long now = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
            ramp.stopTime = -1L;
            ramp.lastTime = now;
            ramp.stopValue = 0.5f;
          }
          // Animation stops once the ramp-down after a positive stopTime has fully passed, or when
          // shouldAnimate is false; a stopTime of -1 never triggers the first test.
          if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration || !scroller.shouldAnimate()) {
            scroller.animating = false;
            return;
          }
          View view = scroller.target;
          if (scroller.needsCancel) {
            scroller.needsCancel = false;
            long uptimeMillis = SystemClock.uptimeMillis();
            // ACTION_CANCEL is sent so the view drops any touch it is tracking before scrolling.
            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
            view.onTouchEvent(event);
            event.recycle();
          }
          if (ramp.lastTime == 0L) {
            throw new RuntimeException("Cannot compute scroll delta before calling start()");
          }
          long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
          float value = ramp.getValueAt(currentAnimationTimeMillis);
          long elapsed = currentAnimationTimeMillis - ramp.lastTime;
          ramp.lastTime = currentAnimationTimeMillis;
          // The factor 4v - 4v² peaks at 1 when v is 0.5. For example, 16 ms with v = 0.5 and
          // deltaY = 2 gives 32 px, while v = 1 gives 0; the cast truncates toward zero.
          int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * ramp.deltaY);
          scroller.listView.scrollListBy(delta);
          view.postOnAnimation(this);
        }
        return;
      }
      // Exceptions from the InnerTask are caught and logged rather than leaving this runner.
      case 5: {
        Runnable innerTask = (InnerTask) this.target;
        if (innerTask != null) {
          try {
            innerTask.run();
          } catch (Exception unused) {
            AnalyticsLog.warn("hmsSdk", "InnerTask : Exception has happened,From internal operations!");
          }
        }
        return;
      }
      case 6: {
        VdrUpdatesCall call = (VdrUpdatesCall) this.target;
        HMSLocationLog.i("RequestLocationExVdrUpdatesTaskApiCall", call.transactionId, "new thread to judge vdr config");
        // Registration for updates happens only when VDRControl supports the request.
        if (new VDRControl().isSupport(call.request)) {
          call.vdrManager = VdrManager.getInstance();
          call.vdrManager.registerVdrLocationLis(call);
        }
        return;
      }
      case 7: {
        Worker worker = (Worker) this.target;
        try {
          // A result goes to c through j, and any Throwable goes through k, so the worker never
          // throws out of run.
          WorkOutcome outcome = worker.a();
          worker.c.j(outcome);
        } catch (Throwable th) {
          worker.c.k(th);
        }
        return;
      }
      case 8: {
        Thread.currentThread().setName("Loc-Vdr-EphUpdate" + hashCode());
        VdrManager vdrManager = (VdrManager) this.target;
        vdrManager.currentEphemeris = vdrManager.ephProvider.fetchEphemeris();
        // A null fetch still overwrites currentEphemeris but leaves the expiry time and the update
        // flag as they were.
        if (vdrManager.currentEphemeris != null) {
          vdrManager.ephExpiredTime = EphemerisClock.expiryTime();
          vdrManager.updateEphemeris.set(true);
        }
        return;
      }
      case 9: {
        androidx.lifecycle.z_2 liveData = (androidx.lifecycle.z_2) this.target;
        Object pending;
        // The pending value is taken and replaced with k under lock a, then handed to f after the
        // lock is released.
        synchronized (liveData.a) {
          pending = liveData.f;
          liveData.f = androidx.lifecycle.z_2.k;
        }
        liveData.f(pending);
        return;
      }
      case 10: {
        Thread.currentThread().setName("Loc-VDR-CheckPlugin" + hashCode());
        VdrLibraryFiles files = (VdrLibraryFiles) this.target;
        // The class-level lock stops two checks from running at once.
        synchronized (VdrLibraryFiles.class) {
          long lastTime = (files.prefs = new PreferenceStore("sp_libVdrSo_filename")).readLong("libVdr_last_time");
          long elapsed = System.currentTimeMillis() - lastTime;
          files.versionNumber = files.prefs.readValue("libVdr_version_num");
          // reuse the library for up to seven days
          if (VdrLibraryFiles.libraryExists() && elapsed < 604800000L) {
            LiteLog.info("VdrFileManager", "libVdr file is exists and is not need update");
            files.loadCallback.handleLoadResult(true);
          } else {
            LiteLog.info("VdrFileManager",
                "libVdr file is not exists or determine whether the libVdr file needs to be updated ");
            // The download request is given this file description, a kind-2 KindCallback and a
            // DownloadListener over these files.
            DownloadFileParam downloadFileParam = new DownloadFileParam();
            downloadFileParam.setFileName("libVdr.7z");
            downloadFileParam.setSaveFilePath(VdrPaths.LIB_DIR);
            downloadFileParam.setServiceType("Vdr");
            downloadFileParam.setSubType("libVdr");
            KindCallback callback = new KindCallback(files, 2);
            new com.huawei.hms.support.api.a_2(1, downloadFileParam, callback).c0(new DownloadListener(files));
          }
        }
        return;
      }
      case 11: {
        // Item-change notifications are suspended during the rebuild and resumed in finally, so
        // they resume even if the rebuild throws.
        ToolbarBar bar = (ToolbarBar) this.target;
        CallbackWrapper callback = bar.windowCallback;
        Menu menu = bar.getMenu();
        MenuModel menuModel = menu instanceof MenuModel ? (MenuModel) menu : null;
        if (menuModel != null) {
          menuModel.suspendItemsChanged();
        }
        try {
          menu.clear();
          // If create returns false, prepare is skipped, and either refusal leaves the menu empty.
          if (!callback.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu)
              || !callback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            menu.clear();
          }
        } finally {
          if (menuModel != null) {
            menuModel.resumeItemsChanged();
          }
        }
        return;
      }
      case 12:
        processDelayedWork();
        return;
      case 13: {
        PressableView pressableView = (PressableView) this.target;
        pressableView.pendingAction = null;
        pressableView.drawableStateChanged();
        return;
      }
      case 14:
        ((Toolbar) this.target).v();
        return;
      case 15: {
        MarkerController controller = (MarkerController) this.target;
        GoogleMap map = (GoogleMap) controller.googleMap;
        // Listeners and the info-window adapter are set only once googleMap exists.
        if (map != null) {
          map.setOnInfoWindowClickListener(controller);
          map.setOnInfoWindowLongClickListener(controller);
          map.setOnMarkerClickListener(controller);
          map.setOnMarkerDragListener(controller);
          map.setInfoWindowAdapter(controller);
        }
        return;
      }
      case 16:
        ((io.flutter.plugins.firebase.messaging.a_2) ((com.huawei.hms.support.api.a_2) ((TaskRunner) this.target).target).d).c();
        return;
      case 17:
        processJobWork();
        return;
      // Holds the database's close read lock while reading the invalidated ids in a transaction of
      // their own, then notifies every observer.
      default: {
        InvalidationWatcher tracker = (InvalidationWatcher) this.target;
        Lock lock = tracker.database.closeLock.readLock();
        lock.lock();
        Set idSet;
        try {
          // If ensureInitialized fails, short-circuiting leaves pendingRefresh set. Otherwise
          // compareAndSet clears it for exactly one caller, and an open transaction returns with
          // the flag already cleared.
          if (!(tracker.ensureInitialized() && tracker.pendingRefresh.compareAndSet(true, false)
              && !tracker.database.getOpenHelper().getWritableDatabase().inTransaction())) {
            return;
          }
          SqlDatabase database = tracker.database.getOpenHelper().getWritableDatabase();
          database.beginTransaction();
          try {
            idSet = getInvalidatedTableIds();
            // A failure before this point makes endTransaction roll back.
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
        } catch (IllegalStateException e) {
          Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
          idSet = EmptySetHolder.EMPTY;
        } catch (SQLiteException e) {
          Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
          idSet = EmptySetHolder.EMPTY;
        } finally {
          lock.unlock();
        }
        // Observers are notified after the close lock is released, while the observers monitor is
        // held.
        if (!idSet.isEmpty()) {
          synchronized (tracker.observers) {
            EntryIterator entries = tracker.observers.iterator();
            while (true) {
              if (!entries.hasNext()) {
                return;
              }
              ((ObserverEntry) ((Map.Entry) entries.next()).getValue()).notifyInvalidated(idSet);
            }
          }
        }
        return;
      }
    }
  }
}
