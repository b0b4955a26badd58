/*
 * Single Runnable that runs one of sixteen unrelated actions, chosen by the int type given at
 * construction: types 0 to 14, plus a default for every other value. Each branch casts target,
 * first and second to the types it expects, so a type paired with other arguments makes run throw
 * ClassCastException. Several branches complete a TaskCompletionSource with either a result or the
 * exception they catch.
 */
package app.core;

import collect.ListCollection;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.C0_2;
import androidx.fragment.app.F_2;
import androidx.fragment.app.e_2;
import androidx.fragment.app.m_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.transistorsoft.locationmanager.BootReceiver;
import com.transistorsoft.locationmanager.adapter.callback.TSCallback;
import com.transistorsoft.locationmanager.config.TransistorAuthorizationToken;
import com.transistorsoft.locationmanager.geofence.TSGeofence;
import com.transistorsoft.locationmanager.service.PolygonGeofencingService;

import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

public final class TaskRunnable implements Runnable {

  public final int type;
  public final Object target;
  public final Object first;
  public final Object second;

  public TaskRunnable(Object target, Object first, Object second, int type) {
    this.type = type;
    this.target = target;
    this.first = first;
    this.second = second;
  }

  /**
   * Fixes type 13 and stores the app in first and the completion source in second, the slots
   * reportCrashlyticsSettings reads.
   */
  public TaskRunnable(crashlytics.CrashlyticsPlugin plugin, TaskCompletionSource taskCompletionSource, firebase.AppHandle app) {
    this.type = 13;
    this.target = plugin;
    this.second = taskCompletionSource;
    this.first = app;
  }

  @Override
  public void run() {
    switch (type) {
      case 0:
        forwardTask();
        return;
      case 1: {
        // Passes the event data along with the index and period id taken from the target.
        mediasource.EventTarget eventTarget = (mediasource.EventTarget) target;
        ((mediasource.EventListener) first).dispatch(eventTarget.index, eventTarget.periodId, (mediasource.EventData) second);
        return;
      }
      case 2: {
        emojiloading.FontLoaderTask loaderTask = (emojiloading.FontLoaderTask) target;
        fontrequests.LoadCallback callback = (fontrequests.LoadCallback) first;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) second;
        // Any failure, including a device with no font provider, is reported to the callback and
        // the executor is shut down. On success the executor is left running.
        try {
          fontmetadata.FontConfig config = fontrequests.FontProviders.find(loaderTask.context);
          if (config == null) {
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
          }
          fontmetadata.FontMetadataLoader loader = (fontmetadata.FontMetadataLoader) config.loader;
          // The executor is stored on the loader under the loader's lock before load starts, and
          // the same executor goes into the callback bridge.
          synchronized (loader.lock) {
            loader.executor = executor;
          }
          config.loader.load(new fontmetadata.LoadCallbackBridge(callback, executor));
        } catch (Throwable throwable) {
          callback.onFailed(throwable);
          executor.shutdown();
        }
        return;
      }
      case 3:
        // Types 3, 7 and 8 only cast the three slots and pass them unchanged to static methods of
        // the location library.
        BootReceiver.a((BootReceiver) target, (Context) first, (Intent) second);
        return;
      case 4:
        Intent intent = (Intent) first;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
        intenthandling.IntentProcessor processor = (intenthandling.IntentProcessor) target;
        // A null processor fails here, before any work is done.
        Objects.requireNonNull(processor);
        // The finally sets a null result whether process returns or throws, so the task completes
        // either way while any exception still leaves run. The null check sits before the try, so
        // a null processor leaves the source incomplete.
        try {
          processor.process(intent);
          return;
        } finally {
          taskCompletionSource.setResult(null);
        }
      case 5:
        // Here second is passed as the effect and first as the view.
        endTransition((ViewGroup) target, (e_2) second, (View) first);
        return;
      case 6:
        resolveEnterTransitionCallback((C0_2) target, (C0_2) first, (m_2) second);
        return;
      case 7:
        TransistorAuthorizationToken.c((String) target, (Context) first, (TSCallback) second);
        return;
      case 8:
        PolygonGeofencingService.j((Context) target, (TSGeofence) first, (Location) second);
        return;
      case 9:
        // Here second is the KeyEvent and first is the key info.
        sendKeyEvent((keyboard.KeyEventSender) target, (KeyEvent) second, (keydata.KeyInfo) first);
        return;
      case 10:
        updatePlaybackQueue((playback.ListenerBridge) target, (collect.ListBuilder) first, (mediasource.PeriodId) second);
        return;
      case 11:
        resolveSafetyNetClient((GoogleApiAvailability) target, (Context) first, (TaskCompletionSource) second);
        return;
      case 12:
        loadAppData((firebasecore.CorePlugin) target, (firebase.AppHandle) first, (TaskCompletionSource) second);
        return;
      case 13:
        this.reportCrashlyticsSettings();
        return;
      case 14:
        setAutoInitEnabled((messaging.MessagingPlugin) target, (Map) first, (TaskCompletionSource) second);
        return;
      // Reached by every type above 14 or below 0. Stores the name on the session, and registers
      // the entry's target under its id and marks the controller dirty only when that target is
      // non-null. Refresh runs in every case.
      default: {
        holders.Holder holder = ((viewstate.Owner) target).holder;
        String name = (String) first;
        viewstate.Session session = (viewstate.Session) holder.value;
        session.currentName = name;
        viewstate.Entry entry = (viewstate.Entry) second;
        viewstate.Target entryTarget = entry.getTarget();
        viewstate.Controller controller = session.controller;
        if (entryTarget != null) {
          controller.registry.index.targets.put(entry.getId(), entryTarget);
          controller.dirty = true;
        }
        controller.refresh();
        return;
      }
    }
  }

  /**
   * Calls the callable, which must return a Task, and copies that task's outcome into the source
   * on the given executor through TaskResultForwarder type 2. An exception thrown by call itself,
   * or a null return, fails the source at once.
   */
  private void forwardTask() {
    TaskCallable callable = (TaskCallable) target;
    ExecutorService executor = (ExecutorService) first;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
    try {
      ((Task) callable.call()).continueWith(executor, new TaskResultForwarder(2, taskCompletionSource));
    } catch (Exception e) {
      taskCompletionSource.setException(e);
    }
  }

  private void reportCrashlyticsSettings() {
    firebase.AppHandle app = (firebase.AppHandle) this.first;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.second;
    crashlytics.CrashlyticsPlugin plugin = (crashlytics.CrashlyticsPlugin) this.target;
    Objects.requireNonNull(plugin);

    // The result map gets the collection flag only for the app named [DEFAULT], read via
    // AppHandle.getDefault(). Any other app yields an empty map. An exception from ensureActive or
    // from the flag lookup fails the source instead.
    try {
      AbstractMap map = new HashMap();
      app.ensureActive();
      if (app.name.equals("[DEFAULT]")) {
        map.put("isCrashlyticsCollectionEnabled",
            crashlytics.CrashlyticsPlugin.isCollectionEnabled(plugin, firebase.AppHandle.getDefault()));
      }

      taskCompletionSource.setResult(map);
    } catch (Exception e) {
      taskCompletionSource.setException(e);
    }
  }

  private static void setAutoInitEnabled(
      messaging.MessagingPlugin plugin,
      Map map, TaskCompletionSource taskCompletionSource) {
    // A null plugin throws from run before the try, so the source is never completed.
    Objects.requireNonNull(plugin);

    // The map must hold an enabled entry that is a Boolean. A missing entry fails the source
    // through requireNonNull, and a value of another type fails it through the cast. The result
    // puts the value read back after the call under isAutoInitEnabled.
    try {
      FirebaseMessaging firebaseMessaging = FirebaseMessaging.c();
      Object enabled = map.get("enabled");
      Objects.requireNonNull(enabled);
      firebaseMessaging.h((Boolean) enabled);
      AbstractMap result = new HashMap();
      result.put("isAutoInitEnabled", firebaseMessaging.e.e());
      taskCompletionSource.setResult(result);
    } catch (Exception e) {
      taskCompletionSource.setException(e);
    }
  }

  private static void loadAppData(
      firebasecore.CorePlugin plugin,
      firebase.AppHandle app, TaskCompletionSource taskCompletionSource) {
    HashMap apps = firebasecore.CorePlugin.apps;
    Objects.requireNonNull(plugin);
    try {
      app.ensureActive();
      String name = app.name;
      app.ensureActive();
      firebasecore.OptionsMessage options = firebasecore.CorePlugin.toOptionsMessage(app.options);
      Boolean enabled = app.isDataCollectionEnabled();
      // Tasks.await blocks until the plugin constants task finishes and throws if called on the
      // main thread, so this branch needs a background thread. A failed task reaches the catch as
      // an ExecutionException.
      Map pluginConstants = (Map) Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app));
      firebasecore.AppMessage result = new firebasecore.AppMessage();
      // name and pluginConstants are checked only after all values are gathered. A null in either
      // fails the source with IllegalStateException.
      if (name == null) {
        throw new IllegalStateException("Nonnull field \"name\" is null.");
      }
      result.name = name;
      result.options = options;
      result.dataCollectionEnabled = enabled;
      if (pluginConstants == null) {
        throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
      }
      result.pluginConstants = pluginConstants;
      taskCompletionSource.setResult(result);
    } catch (Exception e) {
      taskCompletionSource.setException(e);
    }
  }

  private static void resolveSafetyNetClient(
      GoogleApiAvailability googleApiAvailability,
      Context context, TaskCompletionSource taskCompletionSource) {
    // Only SUCCESS yields a client. The five statuses below get specific text, and any other
    // status reports "Unknown error.".
    int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
    String message;
    switch (status) {
      case ConnectionResult.SERVICE_MISSING:
        message = "Google Play services is missing on this device.";
        break;
      case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
        message = "The installed version of Google Play services is out of date.";
        break;
      case ConnectionResult.SERVICE_DISABLED:
        message = "The installed version of Google Play services has been disabled on this device.";
        break;
      case ConnectionResult.SERVICE_INVALID:
        message = "The version of the Google Play services installed on this device is not authentic.";
        break;
      case ConnectionResult.SERVICE_UPDATING:
        message = "Google Play services is currently being updated on this device.";
        break;
      default:
        message = "Unknown error.";
    }
    // message is chosen before the status test, so SUCCESS falls into the default text but never
    // uses it. For example, SERVICE_MISSING fails the source with "SafetyNet unavailable; unable
    // to connect to Google Play Services: Google Play services is missing on this device."
    if (status == ConnectionResult.SUCCESS) {
      SafetyNetClient client = SafetyNet.getClient(context);
      taskCompletionSource.setResult(client);
    } else {
      taskCompletionSource.setException(new IllegalStateException(
          "SafetyNet unavailable; unable to connect to Google Play Services: " + message));
    }
  }

  private static void resolveEnterTransitionCallback(
      C0_2 effectsInfoCurrent,
      C0_2 effectsInfoLast, m_2 fragmentManager) {
    F_2 inFragment = effectsInfoCurrent.c;
    F_2 outFragment = effectsInfoLast.c;
    // The flag on the third argument chooses whether the callback is fetched from the second
    // argument's fragment or the first's. The returned value is not kept.
    if (fragmentManager.o) {
      outFragment.getEnterTransitionCallback();
    } else {
      inFragment.getEnterTransitionCallback();
    }
  }

  private static void endTransition(
      ViewGroup viewGroup,
      e_2 operationEffect, View view) {
    // The view's transition in the group is ended before the effect is passed on.
    viewGroup.endViewTransition(view);
    operationEffect.c.a.c(operationEffect);
  }

  private static void sendKeyEvent(keyboard.KeyEventSender sender, KeyEvent keyEvent, keydata.KeyInfo keyInfo) {
    // Sends false, the physical and logical keys from the key info, and the event's own time.
    sender.send(false, keyInfo.physicalKey, keyInfo.logicalKey, keyEvent.getEventTime());
  }

  private static void updatePlaybackQueue(playback.ListenerBridge bridge, collect.ListBuilder builder, mediasource.PeriodId readingPeriod) {
    ListCollection periods = builder.build();
    analytics.EventCollector collector = bridge.collector;
    playercommon.PlayerHandle owner = collector.player;
    Objects.requireNonNull(owner);
    com.google.crypto.tink.internal.s_2 tracker = collector.queueTracker;
    Objects.requireNonNull(tracker);
    // The tracker keeps a fixed copy of the built list. A non-empty list also stores its first
    // period and the reading period. An empty list leaves both unchanged and skips the null check
    // on readingPeriod.
    tracker.b = collect.FixedList.copyOf(periods);
    if (!periods.isEmpty()) {
      tracker.e = (mediasource.PeriodId) periods.get(0);
      Objects.requireNonNull(readingPeriod);
      tracker.f = readingPeriod;
    }

    // Filled only while still null, so a value set by an earlier call is kept.
    if (tracker.d == null) {
      tracker.d = com.google.crypto.tink.internal.s_2.j(owner, (collect.FixedList) tracker.b,
          (mediasource.PeriodId) tracker.e, (timeline.PeriodInfo) tracker.a);
    }

    // Runs last, with the player's current timeline, once the list and periods are in place.
    tracker.t(((playback.PlaybackEngine) owner).currentTimeline());
  }
}
