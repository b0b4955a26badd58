/*
 * Tests DispatchTask, one Runnable whose first integer picks the action it takes on its other two
 * arguments. The actions include deleting a registered app, giving providers to optional holders
 * or lazy sets, dispatching events, configuring a thread before work, completing futures from
 * callables, delayed location events, tile requests answered over a messenger channel and RTSP
 * responses fed to a client's callbacks. The RTSP tests share one client that writes into an
 * in-memory stream.
 */
package app.dispatch;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.*;
import android.os.Process;
import apps.AppInstance;
import callbacks.TaskHolder;
import collect.FixedListBuilder;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.transistorsoft.locationmanager.event.a_2;
import components.*;
import credential.CallbackApi;
import events.Event;
import executors.*;
import futures.SettableFuture;
import inject.ValueProvider;
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import maps.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import rtsp.*;
import support.MessageCallbacks;
import tiles.TileRequest;

@RunWith(RobolectricTestRunner.class)
public class DispatchTaskTest {
  @Test
  public void deletesRegisteredApp() {
    Registry.entries.put("app", new AppInstance("app"));
    TaskCompletionSource<Void> deleted = new TaskCompletionSource<>();
    // Kind 0 removes the app from Registry and succeeds; deleting the now unknown name fails with
    // IllegalStateException.
    new DispatchTask(0, "app", deleted).run();
    assertTrue(deleted.getTask().isSuccessful());
    assertFalse(Registry.entries.containsKey("app"));
    TaskCompletionSource<Void> unknown = new TaskCompletionSource<>();
    new DispatchTask(0, "app", unknown).run();
    assertTrue(unknown.getTask().getException() instanceof IllegalStateException);
  }

  @Test
  public void providersArriveOnceAndWaitForValues() {
    List<ValueProvider> handled = new ArrayList<>();
    var optional = new OptionalProvider(handled::add);
    ValueProvider provider = () -> "v";
    // Kind 1 makes the provider the delegate and calls the handler once; a second provider for the
    // same holder throws.
    new DispatchTask(1, optional, provider).run();
    assertEquals(List.of(provider), handled);
    assertSame(provider, optional.delegate);
    assertThrows(IllegalStateException.class, () -> new DispatchTask(1, optional, provider).run());

    var set = new LazySet();
    // Kind 2 queues the provider while values is null, and adds the provider's value once a set
    // exists.
    new DispatchTask(2, set, provider).run();
    assertEquals(List.of(provider), set.pendingProviders);
    set.values = new HashSet();
    new DispatchTask(2, set, provider).run();
    assertTrue(set.values.contains("v"));
  }

  @Test
  public void eventsThreadsCallablesAndTypefaces() throws Exception {
    List<Object> seen = new ArrayList<>();
    var event = new Event("e");
    // Kind 3 passes the event to the handler held as the entry's key.
    new DispatchTask(3, new AbstractMap.SimpleEntry<>((events.EventHandler) seen::add, null), event).run();
    assertEquals(List.of(event), seen);

    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().build();
    int[] priority = {0};
    // Kind 4 applies the priority and the StrictMode policy to the current thread before running
    // the runnable, which reads the priority back.
    new DispatchTask(4, new ThreadConfig(Process.THREAD_PRIORITY_LOWEST, policy),
      (Runnable) () -> priority[0] = Process.getThreadPriority(Process.myTid())).run();
    assertEquals(Process.THREAD_PRIORITY_LOWEST, priority[0]);
    assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString());

    var future = new DelegatingFuture();
    // Kind 5 sets the future to the callable's result, or to a SettableFuture.Failure whose cause
    // is what the callable threw.
    new DispatchTask(5, (java.util.concurrent.Callable<Object>) () -> "r", new TaskHolder(future)).run();
    assertEquals("r", future.value);
    var failed = new DelegatingFuture();
    new DispatchTask(5, (java.util.concurrent.Callable<Object>) () -> { throw new IOException("x"); }, new TaskHolder(failed)).run();
    assertTrue(((SettableFuture.Failure) failed.value).cause instanceof IOException);

    // Kind 11 hands the typeface to the callback, after the event already in seen.
    new DispatchTask(11, (fonts.TypefaceCallback) seen::add, Typeface.DEFAULT).run();
    assertSame(Typeface.DEFAULT, seen.get(1));
  }

  @Test
  public void messagesAndLocationEvents() {
    var intent = new android.content.Intent("message");
    var latch = new CountDownLatch(1);
    // Kind 6 delivers the intent to the background service and counts the latch down.
    new DispatchTask(6, intent, latch).run();
    assertEquals(0, latch.getCount());
    assertTrue(FlutterFirebaseMessagingBackgroundService.i.delivered.contains(intent));

    // Kind 7 posts a location event of kind 1 to the main looper, due after 4999 ms and no later
    // than 5999 ms.
    new DispatchTask(7, null, RuntimeEnvironment.getApplication()).run();
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
    assertTrue(a_2.fired.isEmpty());
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals(1, a_2.fired.get(0).kind);
  }

  @Test
  public void failedWriteIsReported() {
    // A piped stream with no reader cannot be written, so the failure reaches the listener with an
    // IOException cause.
    var failing = new RtspClient(client.uri, "ua", client.listener, new MessageChannel(new PipedOutputStream()));
    failing.sendOptionsRequest(failing.uri, null);
    assertTrue(failures.get(0).getCause() instanceof IOException);
  }

  @Test
  public void tileRequestGoesToDartAndReplyToRequest() {
    List<String> channels = new ArrayList<>();
    List<Object> sent = new ArrayList<>();
    // Records each channel and decoded message, then replies with a codec-encoded list holding
    // "tile".
    engine.MessengerBridge messenger = (channel, message, reply) -> {
      channels.add(channel);
      sent.add(MapsCodec.INSTANCE.decode(message));
      reply.reply(MapsCodec.INSTANCE.encode(List.of("tile")));
    };
    var request = new TileRequest(new TileProviderController(new CallbackApi(messenger, ".1"), "overlay"), 42L);
    // Kind 10 sends the overlay id, the point as x, y and zoom, and the request's 42 on the
    // channel suffixed ".1"; the reply sets the tile and releases the latch.
    new DispatchTask(10, request, new TilePoint(1, 2, 3)).run();
    assertEquals("dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile.1", channels.get(0));
    assertEquals("[overlay, {x=1, y=2, zoom=3}, 42]", sent.get(0).toString());
    assertEquals("tile", request.tile);
    assertEquals(0, request.latch.getCount());
  }

  // RTSP: the test is the peer.
  private final ByteArrayOutputStream wire = new ByteArrayOutputStream();
  private final List<Throwable> failures = new ArrayList<>();
  /**
   * User info in the URI is kept for authorization and left out of request lines.
   */
  private final RtspClient client = new RtspClient(Uri.parse("rtsp://user:pw@host/s"), "ua",
    (message, cause) -> failures.add(cause), new MessageChannel(wire));
  private final MessageCallbacks callbacks = client.channel.callbacks;

  /**
   * Hands the lines, as one received message, to the client's callbacks through kind 8.
   */
  private void receive(String... lines) {
    var builder = new FixedListBuilder();
    for (String line : lines) {
      builder.add(line);
    }
    new DispatchTask(8, callbacks, builder.build()).run();
  }

  /**
   * Returns what was written since the last call and clears it, so each check sees one exchange.
   */
  private String sent() {
    String text = wire.toString(StandardCharsets.UTF_8);
    wire.reset();
    return text;
  }

  @Test
  public void successfulRepliesByMethod() {
    client.sendOptionsRequest(client.uri, null);
    // CSeq starts at 0 and rises with each request, and replies are matched to their requests by
    // it.
    assertEquals("OPTIONS rtsp://host/s RTSP/1.0\r\nCSeq: 0\r\nUser-Agent: ua\r\n\r\n", sent());
    receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", "");
    // The Public header becomes method codes: OPTIONS 4, DESCRIBE 2, SETUP 10, PLAY 6.
    assertEquals(List.of(4, 2, 10, 6), callbacks.supportedMethods);
    assertTrue(RtspClient.pendingRequests(client).isEmpty());

    client.sendRequest(2, client.uri);
    receive("RTSP/1.0 200 OK", "CSeq: 1", "", "v=0", "s=Stream", "m=video 0 RTP/AVP 96");
    assertEquals("Stream", callbacks.description.sessionName);

    client.sendRequest(10, client.uri, "Transport: RTP/AVP;unicast");
    receive("RTSP/1.0 200 OK", "CSeq: 2", "Session: abc;timeout=30", "Transport: RTP/AVP;unicast", "");
    // The session id is kept without its timeout parameter and sent on later requests.
    assertEquals("abc", client.sessionId);
    client.sendRequest(6, client.uri);
    assertTrue(sent().endsWith("Session: abc\r\n\r\n"));
    // Header names match regardless of case. npt=1.5 gives a start of 1500 ms, and each RTP-Info
    // url is resolved against the session URI.
    receive("RTSP/1.0 200 OK", "cseq: 3", "Range: npt=1.5-", "RTP-Info: url=track1;seq=5;rtptime=9, url=/s/track2", "");
    assertEquals(2, client.state);
    assertEquals(1500, callbacks.play.range.startMs);
    RtpInfoParser.Timing timing = (RtpInfoParser.Timing) callbacks.play.trackTimings.get(0);
    assertEquals("rtsp://host/s/track1", timing.uri.toString());
    assertEquals("rtsp://host/s/track2", ((RtpInfoParser.Timing) callbacks.play.trackTimings.get(1)).uri.toString());
    client.sendRequest(5, client.uri);
    receive("RTSP/1.0 200 OK", "CSeq: 4", "");
    assertEquals(1, client.state);
    // unknown CSeq: dropped
    receive("RTSP/1.0 200 OK", "CSeq: 99", "");
    assertTrue(failures.isEmpty());
  }

  @Test
  public void failuresRedirectAndAuthorization() {
    client.sendRequest(10, client.uri, "Transport: RTP/AVP;unicast");
    // A SETUP success that lacks session and transport headers is reported as a failure with this
    // cause.
    receive("RTSP/1.0 200 OK", "CSeq: 0", "");
    assertEquals("Missing mandatory session or transport header", failures.get(0).getCause().getMessage());
    client.sendRequest(10, client.uri, "Transport: RTP/AVP;unicast");
    receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 1", "");
    assertTrue(failures.get(1) instanceof UnsupportedTransportException);
    client.sendOptionsRequest(client.uri, null);
    receive("RTSP/1.0 404 Not Found", "CSeq: 2", "");
    // Other error statuses are reported as the method name and the status code.
    assertEquals("OPTIONS 404", failures.get(2).getMessage());

    client.sendRequest(2, client.uri);
    sent();
    // A 302 switches to the Location URI and its user info, then restarts with OPTIONS at the next
    // CSeq.
    receive("RTSP/1.0 302 Found", "CSeq: 3", "Location: rtsp://u2:p2@other:554/s", "");
    assertEquals("rtsp://other:554/s", client.uri.toString());
    assertEquals("u2", client.userInfo.username);
    assertTrue(sent().startsWith("OPTIONS rtsp://other:554/s RTSP/1.0\r\nCSeq: 4\r\n"));

    // A first 401 is answered by resending with Basic credentials built from the stored user info;
    // a second 401 is reported as a failure.
    receive("RTSP/1.0 401 Unauthorized", "CSeq: 4", "WWW-Authenticate: Basic realm=\"r\"", "");
    assertTrue(sent().contains("Authorization: Basic dTI6cDI=\r\n"));
    assertTrue(client.authorizationRequested);
    receive("RTSP/1.0 401 Unauthorized", "CSeq: 5", "WWW-Authenticate: Basic realm=\"r\"", "");
    assertEquals("OPTIONS 401", failures.get(3).getMessage());
  }

  @Test
  public void digestChallengeIsAnswered() throws Exception {
    client.sendRequest(10, client.uri, "Transport: RTP/AVP;unicast");
    sent();
    receive("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"r\"",
      "WWW-Authenticate: Digest realm=\"r\", nonce=\"n\"", "");
    // Digest wins over Basic. The expected response is hex
    // MD5(MD5(user:realm:password):nonce:MD5(method:uri)), and the retry keeps the Transport
    // header.
    String response = md5(md5("user:r:pw") + ":n:" + md5("SETUP:rtsp://host/s"));
    String retried = sent();
    assertTrue(retried.contains("Authorization: Digest username=\"user\", realm=\"r\", nonce=\"n\", uri=\"rtsp://host/s\", response=\"" + response + "\"\r\n"));
    assertTrue(retried.contains("Transport: RTP/AVP;unicast\r\n"));
  }

  /**
   * Lowercase hex MD5 of the UTF-8 text, zero-padded to 32 digits.
   */
  private static String md5(String text) throws Exception {
    return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
  }

  @Test
  public void peerRequestIsRefused() {
    // A peer request is refused with 405 echoing its CSeq 7, and the sender's counter moves to 8,
    // one past the peer's number.
    client.messageSender.number = 3;
    receive("GET_PARAMETER rtsp://host/s RTSP/1.0", "CSeq: 7", "");
    assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: ua\r\n\r\n", sent());
    assertEquals(8, client.messageSender.number);
  }
}
