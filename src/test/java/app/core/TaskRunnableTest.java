/*
 * Tests TaskRunnable, one Runnable whose integer kind argument picks which of many unrelated
 * actions run() performs on its other arguments. The actions range from forwarding a callable's
 * task and delivering media or key events to restoring view state, loading an emoji font through a
 * content provider, location and fragment callbacks, playback queue tracking, Play services checks
 * and Firebase plugin calls. Each test builds the collaborators under Robolectric, runs one action
 * and checks its effects.
 */
package app.core;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.*;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import androidx.fragment.app.*;
import collect.ListBuilder;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.safetynet.SafetyNetClient;
import com.google.android.gms.tasks.*;
import com.google.crypto.tink.internal.s_2;
import firebase.AppHandle;
import firebasecore.*;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;
import mediasource.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playback.PlaybackEngine;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
  private final Application context = RuntimeEnvironment.getApplication();

  @Test
  public void forwardsCallableTaskAndProcessesIntent() throws Exception {
    var source = new TaskCompletionSource();
    java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
    // Kind 0 runs the callable on the executor and forwards its task's outcome into the source;
    // shutting down and awaiting the executor makes sure that work is done before the result is
    // read.
    new TaskRunnable((TaskCallable) () -> Tasks.forResult("r"), executor, source, 0).run();
    executor.shutdown();
    executor.awaitTermination(5, TimeUnit.SECONDS);
    assertEquals("r", source.getTask().getResult());
    var failed = new TaskCompletionSource();
    // An exception thrown by the callable becomes the source's failure.
    new TaskRunnable((TaskCallable) () -> { throw new IllegalStateException(); }, null, failed, 0).run();
    assertTrue(failed.getTask().getException() instanceof IllegalStateException);

    var processed = new TaskCompletionSource();
    try {
      // Kind 4 lets the processor's exception escape run(), yet the source still ends successful.
      new TaskRunnable((intenthandling.IntentProcessor) intent -> { throw new IllegalStateException(); }, new Intent(), processed, 4).run();
      fail();
    } catch (IllegalStateException expected) {
    }
    assertTrue(processed.getTask().isSuccessful());
  }

  @Test
  public void mediaEventsKeysAndViewState() {
    List<Object> seen = new ArrayList<>();
    var period = new PeriodId("p", 1);
    var data = new EventData(1, 5);
    // Kind 1 calls the listener with the target's int and period id, then the event data.
    new TaskRunnable(new EventTarget(3, period), (mediasource.EventListener) (i, p, d) -> seen.addAll(List.of(i, p, d)), data, 1).run();
    assertEquals(List.of(3, period, data), seen);

    List<ByteBuffer> sent = new ArrayList<>();
    // Kind 9 sends one buffer. Each getLong advances it, reading first the event time 200 from the
    // KeyEvent, then the KeyInfo values 7 and 9.
    new TaskRunnable(new keyboard.KeyEventSender((channel, message, reply) -> sent.add(message)), new keydata.KeyInfo(7, 9),
        new KeyEvent(100, 200, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A, 0), 9).run();
    assertEquals(200, sent.get(0).getLong());
    assertEquals(7, sent.get(0).getLong());
    assertEquals(9, sent.get(0).getLong());

    var session = new viewstate.Session(new viewstate.Controller());
    var owner = new viewstate.Owner(new holders.Holder(session));
    var target = new viewstate.Target("view");
    // Kind 15 records the name on the session and applies the entry's target under its key 4; kind
    // 16, given a null target, leaves key 5 out of the registry index.
    new TaskRunnable(owner, "screen", new viewstate.Entry(4, target), 15).run();
    assertEquals("screen", session.currentName);
    assertSame(target, session.controller.applied.get(4));
    new TaskRunnable(owner, "other", new viewstate.Entry(5, null), 16).run();
    assertFalse(session.controller.registry.index.targets.containsKey(5));
  }

  /** The device's font provider, serving content as its emoji font. */
  public static class FontProvider extends ContentProvider {
    /**
     * Static so that installFontProvider can set the bytes before Robolectric creates the
     * provider; each openFile writes them to a new temp file and opens it read-only.
     */
    public static byte[] content;

    public boolean onCreate() { return true; }
    public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
    public String getType(Uri uri) { return null; }
    public Uri insert(Uri uri, ContentValues values) { return null; }
    public int delete(Uri uri, String s, String[] a) { return 0; }
    public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
      try {
        File font = File.createTempFile("emoji", ".ttf");
        Files.write(font.toPath(), content);
        return ParcelFileDescriptor.open(font, ParcelFileDescriptor.MODE_READ_ONLY);
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * Registers FontProvider with the package manager under FontProviders.AUTHORITY and attaches it,
   * so font requests for that authority reach it and get content.
   */
  public static void installFontProvider(Application context, byte[] content) {
    FontProvider.content = content;
    var info = new ProviderInfo();
    info.authority = fontrequests.FontProviders.AUTHORITY;
    info.packageName = context.getPackageName();
    info.name = FontProvider.class.getName();
    Shadows.shadowOf(context.getPackageManager()).addOrUpdateProvider(info);
    Robolectric.setupContentProvider(FontProvider.class, info.authority);
  }

  /**
   * A fresh one-thread executor for each run, since kind 2 shuts down the executor it is given.
   */
  private static ThreadPoolExecutor executor() {
    return new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
  }

  @Test
  public void emojiFontLoadsFromProviderOrFails() throws Exception {
    List<Object> outcomes = new ArrayList<>();
    var callback = new fontrequests.LoadCallback() {
      public void onLoaded(Object font) { outcomes.add(font); }
      public void onFailed(Throwable error) { outcomes.add(error.getMessage()); }
    };
    ThreadPoolExecutor none = executor();
    // Kind 2 with no provider installed passes the failure message to the callback and shuts the
    // executor down.
    new TaskRunnable(new emojiloading.FontLoaderTask(context), callback, none, 2).run();
    assertEquals("EmojiCompat font provider not available on this device.", outcomes.get(0));
    assertTrue(none.isShutdown());

    installFontProvider(context, new byte[] {1, 2, 3});
    ThreadPoolExecutor loading = executor();
    // The bytes load on the executor, so termination is awaited before the second outcome is read.
    new TaskRunnable(new emojiloading.FontLoaderTask(context), callback, loading, 2).run();
    assertTrue(loading.awaitTermination(5, TimeUnit.SECONDS));
    assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) outcomes.get(1));
  }

  @Test
  public void locationSdkCallsAndFragmentTransitions() {
    var receiver = new com.transistorsoft.locationmanager.BootReceiver();
    var boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
    new TaskRunnable(receiver, context, boot, 3).run();
    assertEquals(List.of(boot), receiver.received);
    List<String> errors = new ArrayList<>();
    // Kind 7 tries the token URL. It cannot be reached here, so onFailure gets a message naming
    // the URL and onSuccess is not called.
    new TaskRunnable("https://token", context, new com.transistorsoft.locationmanager.adapter.callback.TSCallback() {
      public void onSuccess() { errors.add("success"); }
      public void onFailure(String error) { errors.add(error); }
    }, 7).run();
    assertEquals(List.of("token server unreachable: https://token"), errors);
    var location = new Location("gps");
    // Kind 8 stores the location as the geofence's latest, keyed by its identifier.
    new TaskRunnable(context, new com.transistorsoft.locationmanager.geofence.TSGeofence("home"), location, 8).run();
    assertSame(location, com.transistorsoft.locationmanager.service.PolygonGeofencingService.lastLocations.get("home"));

    var parent = new FrameLayout(context);
    var effect = new e_2(new m_2());
    // Kind 5 leaves the effect marked completed.
    new TaskRunnable(parent, new FrameLayout(context), effect, 5).run();
    assertTrue(effect.completed);
    var in = new F_2();
    var out = new F_2();
    var pop = new m_2();
    // Kind 6 raises the enter-transition request count on only one holder's fragment: the first
    // for a fresh m_2, and the second once pop.o is true.
    new TaskRunnable(new C0_2(in), new C0_2(out), new m_2(), 6).run();
    assertEquals(1, in.enterTransitionCallbackRequests);
    assertEquals(0, out.enterTransitionCallbackRequests);
    pop.o = true;
    new TaskRunnable(new C0_2(in), new C0_2(out), pop, 6).run();
    assertEquals(1, in.enterTransitionCallbackRequests);
    assertEquals(1, out.enterTransitionCallbackRequests);
  }

  @Test
  public void playbackQueueTrackerFollowsQueue() {
    var player = new PlaybackEngine();
    player.timeline = "timeline";
    var collector = new analytics.EventCollector(player);
    var first = new PeriodId("a", 0);
    var reading = new PeriodId("b", 0);
    var queue = new ListBuilder();
    queue.add(first).add(reading);
    // Kind 10 passes the queue and the reading period to the collector's tracker, which also takes
    // the player's timeline.
    new TaskRunnable(new playback.ListenerBridge(collector), queue, reading, 10).run();
    s_2 tracker = collector.queueTracker;
    assertEquals(List.of(first, reading), tracker.b);
    assertSame(reading, tracker.f);
    assertSame(first, tracker.d);
    assertEquals("timeline", tracker.timeline);
    new TaskRunnable(new playback.ListenerBridge(collector), new ListBuilder(), null, 10).run();
    assertSame(first, tracker.e);
    assertSame(first, tracker.d);
  }

  @Test
  public void playServicesAvailability() {
    // Held in an array so the subclass reads the current value on each call. Here 0 is Play
    // services' success code and 2 its update-required code, whose text the failure message
    // carries.
    int[] status = {0};
    var availability = new GoogleApiAvailability() {
      @Override
      public int isGooglePlayServicesAvailable(android.content.Context c) { return status[0]; }
    };
    var source = new TaskCompletionSource();
    // Kind 11 completes the source with a SafetyNet client on success, and otherwise with an
    // exception naming the error.
    new TaskRunnable(availability, context, source, 11).run();
    assertTrue(source.getTask().getResult() instanceof SafetyNetClient);
    status[0] = 2;
    var outdated = new TaskCompletionSource();
    new TaskRunnable(availability, context, outdated, 11).run();
    assertEquals("SafetyNet unavailable; unable to connect to Google Play Services: The installed version of Google Play services is out of date.",
        outdated.getTask().getException().getMessage());
  }

  /**
   * CorePlugin.apps is static, so it is emptied after each test.
   */
  @After
  public void forgetApps() {
    CorePlugin.apps.clear();
  }

  @Test
  public void firebasePluginAnswers() throws Exception {
    var app = new AppHandle(context, AppHandle.DEFAULT_NAME, Map.of("apiKey", "k"));
    CorePlugin.apps.put(app.name, app);
    var core = new TaskCompletionSource();
    // Kind 12 runs on its own thread, which is joined before the result is read; the answer
    // carries the app's options and no plugin constants.
    var background = new Thread(new TaskRunnable(new CorePlugin(), app, core, 12));
    background.start();
    background.join();
    AppMessage message = (AppMessage) core.getTask().getResult();
    assertEquals("k", message.options.apiKey);
    assertEquals(Map.of(), message.pluginConstants);

    var settings = new TaskCompletionSource();
    // This kind-less constructor completes with the default app's collection flag, which reads
    // true until a false value is stored in the crashlytics preferences.
    new TaskRunnable(new crashlytics.CrashlyticsPlugin(), settings, app).run();
    assertEquals(Map.of("isCrashlyticsCollectionEnabled", true), settings.getTask().getResult());
    context.getSharedPreferences("com.google.firebase.crashlytics", 0).edit().putBoolean(crashlytics.CrashlyticsPlugin.COLLECTION_ENABLED, false).commit();
    var stored = new TaskCompletionSource();
    new TaskRunnable(new crashlytics.CrashlyticsPlugin(), stored, app).run();
    assertEquals(Map.of("isCrashlyticsCollectionEnabled", false), stored.getTask().getResult());
    var other = new TaskCompletionSource();
    // A non-default app gets an empty map.
    new TaskRunnable(new crashlytics.CrashlyticsPlugin(), other, new AppHandle(context, "other", Map.of())).run();
    assertEquals(Map.of(), other.getTask().getResult());

    var autoInit = new TaskCompletionSource();
    // Kind 14 echoes the enabled argument as isAutoInitEnabled; without that key the source fails
    // with a NullPointerException.
    new TaskRunnable(new messaging.MessagingPlugin(), Map.of("enabled", false), autoInit, 14).run();
    assertEquals(Map.of("isAutoInitEnabled", false), autoInit.getTask().getResult());
    var missing = new TaskCompletionSource();
    new TaskRunnable(new messaging.MessagingPlugin(), Map.of(), missing, 14).run();
    assertTrue(missing.getTask().getException() instanceof NullPointerException);
  }
}
