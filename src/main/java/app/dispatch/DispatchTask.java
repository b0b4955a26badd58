/*
 * Runs one of several unrelated deferred actions, chosen by the integer kind fixed at
 * construction, with target and payload cast to whatever that kind expects. An instance is built
 * with a kind and its two arguments and later handed to a thread, executor or handler, which calls
 * run() to perform that single action. Kinds 0 through 10 each have their own branch; every other
 * value falls to the default, which delivers a loaded Typeface to a callback. The longest branch
 * takes one received RTSP message split into lines, settling the matching pending request when it
 * is a response and answering a request from the peer with 405.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;

import apps.AppInstance;

import builders.Flusher;

import callbacks.TaggedCallback;
import callbacks.TaskHolder;

import collect.ArrayFixedList;
import collect.FixedList;
import collect.FixedListBuilder;
import collect.FixedMultimap;

import com.google.android.gms.tasks.TaskCompletionSource;

import components.LazySet;
import components.OptionalProvider;

import core.TaggedValue;

import credential.CallbackApi;

import engine.MessengerBridge;

import events.Event;
import events.EventHandler;

import executors.DelegatingFuture;
import executors.ThreadConfig;

import fonts.TypefaceCallback;

import futures.SettableResult;

import handlers.HandlerFactory;

import inject.ProviderHandler;
import inject.ValueProvider;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import maps.MapsCodec;
import maps.TilePoint;
import maps.TileProviderController;

import media.NumberedPair;
import media.StreamException;

import parsing.ReplyHandler;

import playback.PlayReply;

import responses.OptionsReply;

import rtsp.Headers;
import rtsp.MessageWriter;
import rtsp.PendingRequest;
import rtsp.RtpInfoParser;
import rtsp.RtspClient;
import rtsp.RtspMessages;
import rtsp.SessionDescription;
import rtsp.SessionDescriptionParser;
import rtsp.TimeRange;
import rtsp.UnsupportedTransportException;

import sessions.SessionHeader;

import support.MessageCallbacks;
import support.PigeonCall;
import support.TaggedPair;

import text.LineJoiner;

import tiles.TileRequest;

import util.Checks;
import util.TextFormat;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); target and payload must have the types that branch casts them
     * to, otherwise run() fails with a ClassCastException before doing any work.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Deletes the named app instance and completes the task. An IllegalStateException from
            // delete is swallowed, so the task still succeeds; any other failure, including one
            // from the name lookup, completes the task exceptionally instead of escaping run().
            case 0: {
                String appName = (String) target;
                TaskCompletionSource<Void> taskSource = (TaskCompletionSource<Void>) payload;
                try {
                    AppInstance instance = AppInstance.forName(appName);
                    try {
                        instance.delete();
                    } catch (IllegalStateException ignored) {
                        // ignored
                    }
                    taskSource.setResult(null);
                } catch (Exception e) {
                    taskSource.setException(e);
                }
                break;
            }
            // Sets the provider for an OptionalProvider that has not yet been given one. Reading
            // and clearing the waiting handler and setting the delegate happen together under the
            // entry's lock; onAvailable is then called after the lock is released.
            case 1: {
                OptionalProvider entry = (OptionalProvider) target;
                ValueProvider provider = (ValueProvider) payload;
                // Any delegate other than the EMPTY marker means a provider was already set, so a
                // second call throws.
                if (entry.delegate != OptionalProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler callback;
                synchronized (entry) {
                    callback = entry.handler;
                    entry.handler = null;
                    entry.delegate = provider;
                }
                callback.onAvailable(provider);
                break;
            }
            // While values is null, providers are queued unresolved in pendingProviders. Once
            // values exists, get() is called right away and its result added. Both happen under
            // the same lock, so a provider is never both queued and added.
            case 2: {
                LazySet deferred = (LazySet) target;
                ValueProvider provider = (ValueProvider) payload;
                synchronized (deferred) {
                    if (deferred.values == null) {
                        deferred.pendingProviders.add(provider);
                    } else {
                        deferred.values.add(provider.get());
                    }
                }
                break;
            }
            // Delivers the event to the handler held as the entry's key; the entry's value is not
            // used here.
            case 3: {
                Map.Entry entry = (Map.Entry) target;
                Event event = (Event) payload;
                ((EventHandler) entry.getKey()).handle(event);
                break;
            }
            // Applies the configured thread priority and, when present, a StrictMode thread policy
            // to the current thread, then runs the wrapped runnable under those settings. Both
            // settings belong to the thread, so they remain in effect after this branch returns.
            case 4: {
                ThreadConfig wrapper = (ThreadConfig) target;
                android.os.Process.setThreadPriority(wrapper.priority);
                StrictMode.ThreadPolicy policy = wrapper.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                Runnable underlying = (Runnable) payload;
                underlying.run();
                break;
            }
            // Runs the callable and completes the holder's future with its return value, or with
            // the Exception it throws. Only Exception is caught, so an Error leaves run() and the
            // future is not completed.
            case 5: {
                Callable<?> callable = (Callable<?>) target;
                TaskHolder taskWrapper = (TaskHolder) payload;
                SettableResult future = (DelegatingFuture) taskWrapper.future;
                try {
                    future.set(callable.call());
                } catch (Exception e) {
                    future.setException(e);
                }
                break;
            }
            // Forwards the intent and the latch to the background messaging service.
            case 6: {
                Intent intent = (Intent) target;
                CountDownLatch latch = (CountDownLatch) payload;
                FlutterFirebaseMessagingBackgroundService.i.I(intent, latch);
                break;
            }
            // Posts a follow-up task to the main looper through an asynchronous handler after a
            // randomized delay; target is not read in this branch.
            case 7: {
                Context context = (Context) payload;
                Handler handler = HandlerFactory.createAsync(Looper.getMainLooper());
                // nextInt(1000) yields 0 to 999, so the delay falls between 5000 and 5999 ms.
                int jitter = new Random().nextInt(1000);
                handler.postDelayed(new com.transistorsoft.locationmanager.event.a_2(context, 1), jitter + 5000);
                break;
            }
            // Handles one received RTSP message given as its list of lines. A first line matching
            // the status-line pattern marks a response to one of our requests; anything else is
            // treated as a request from the peer.
            case 8: {
                MessageCallbacks handler = (MessageCallbacks) target;
                List possibleMessages = (FixedList) payload;
                RtspClient conn = (RtspClient) handler.client;
                if (RtspMessages.STATUS_LINE.matcher((CharSequence) possibleMessages.get(0)).matches()) {
                    // a response from the other side
                    CharSequence responseStatusLine = (CharSequence) possibleMessages.get(0);
                    Matcher matcher = RtspMessages.STATUS_LINE.matcher(responseStatusLine);
                    // A fresh matcher must match again before its groups can be read; group 1
                    // holds the numeric status code.
                    Checks.checkArgument(matcher.matches());
                    String statusString = matcher.group(1);
                    int responseCode = Integer.parseInt(statusString);
                    int i = possibleMessages.indexOf("");
                    Checks.checkArgument(i > 0);
                    List responseHeaders = possibleMessages.subList(1, i);
                    Flusher builder = new Flusher(22);
                    builder.addAll(responseHeaders);
                    Headers headers = new Headers(builder);
                    String content = new LineJoiner(RtspMessages.LINE_SEPARATOR).join(possibleMessages.subList(i + 1, possibleMessages.size()));
                    NumberedPair response = new NumberedPair(responseCode, headers, content);

                    // CSeq ties the response to the request sent with the same number. A response
                    // without CSeq fails the null check, and one whose number has no pending entry
                    // is ignored.
                    String cseqStr = headers.value("CSeq");
                    Checks.checkNotNull(cseqStr);
                    int cseq = Integer.parseInt(cseqStr);
                    PendingRequest request = (PendingRequest) RtspClient.pendingRequests(conn).get(cseq);
                    if (request != null) {
                        // The entry is removed before handling, so a repeated response with the
                        // same CSeq finds nothing and is dropped.
                        RtspClient.pendingRequests(conn).remove(cseq);
                        int status = response.number;
                        int method = request.method;
                        try {
                            // Branches on the status code first and, for 200, on the request's
                            // method code. A ReplyHandler or IllegalArgumentException raised
                            // anywhere inside is turned into a StreamException failure by the
                            // catch at the end.
                            switch (status) {
                                case 200: {
                                    switch (method) {
                                        // A successful reply to these method codes carries nothing
                                        // the client reads, so no callback is made.
                                        case 1:
                                        case 3:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 11:
                                        case 12:
                                            break;
                                        // A 200 reply to method 2 carries a session description in
                                        // its body, which is parsed and passed on together with
                                        // the headers.
                                        case 2: {
                                            String body = (String) response.second;
                                            SessionDescription sessionDescription = SessionDescriptionParser.parse(body);
                                            handler.onDescribe(new TaggedPair(13, headers, sessionDescription));
                                            break;
                                        }
                                        // A 200 reply to method 4 lists the supported methods in
                                        // its Public header, which is parsed into the reply
                                        // object.
                                        case 4: {
                                            String publicKey = headers.value("Public");
                                            ArrayFixedList methods = RtspMessages.parsePublicHeader(publicKey);
                                            OptionsReply msg = new OptionsReply();
                                            msg.supportedMethods = FixedList.copyOf(methods);
                                            handler.onOptions(msg);
                                            break;
                                        }
                                        case 5:
                                            handler.onPause();
                                            break;
                                        // For method 6, a missing Range header falls back to
                                        // TimeRange.DEFAULT. An absent RTP-Info header, or one the
                                        // parser rejects with ReplyHandler, yields an empty timing
                                        // list instead of failing the reply.
                                        case 6: {
                                            String rangeStr = headers.value("Range");
                                            TimeRange range = rangeStr == null ? TimeRange.DEFAULT : TimeRange.parse(rangeStr);
                                            ArrayFixedList parsedRtpInfo;
                                            try {
                                                String rtpInfoStr = headers.value("RTP-Info");
                                                parsedRtpInfo = (rtpInfoStr == null)
                                                        ? FixedList.empty()
                                                        : RtpInfoParser.parse(RtspClient.requestUri(conn), rtpInfoStr);
                                            } catch (ReplyHandler ex) {
                                                parsedRtpInfo = FixedList.empty();
                                            }
                                            PlayReply msg = new PlayReply();
                                            msg.range = range;
                                            msg.trackTimings = FixedList.copyOf(parsedRtpInfo);
                                            handler.onPlay(msg);
                                            break;
                                        }
                                        // Method 10 requires both the Session and Transport
                                        // headers; if either is missing, the reply is malformed
                                        // and ends in the catch at the end. Only the parsed
                                        // session header is passed on.
                                        case 10: {
                                            String sessionIdStr = headers.value("Session");
                                            String transportStr = headers.value("Transport");
                                            if (sessionIdStr == null || transportStr == null) {
                                                throw ReplyHandler.malformed(
                                                        "Missing mandatory session or transport header", null);
                                            }
                                            SessionHeader sessionId = RtspMessages.parseSessionHeader(sessionIdStr);
                                            TaggedValue realSessionId = new TaggedValue(sessionId, 28);
                                            handler.onSetup(realSessionId);
                                            break;
                                        }
                                        // A 200 reply to any method code not listed above throws
                                        // IllegalStateException, which the catch at the end does
                                        // not handle, so it leaves run().
                                        default:
                                            throw new IllegalStateException();
                                    }
                                    break;
                                }
                                // For 461 the sent request must carry a Transport header whatever
                                // its method, or the null check fails. A method-10 request whose
                                // Transport lacks "TCP" fails with UnsupportedTransportException
                                // and every other case with StreamException. Both get a message of
                                // the method name plus " 461".
                                case 461:
                                    String methodName = RtspMessages.methodName(method);
                                    String message =
                                            methodName
                                                    + " "
                                                    + response.number;
                                    String transport =
                                            request.headers.value("Transport");
                                    Checks.checkNotNull(transport);
                                    boolean unsupportedTransport =
                                            method == 10 && !transport.contains("TCP");
                                    RtspClient.failWith(
                                            conn,
                                            unsupportedTransport
                                                    ? new UnsupportedTransportException(message)
                                                    : new StreamException(message));
                                    break;
                                // On a redirect the state is reset to 0 unless it is -1. The
                                // client then switches to the Location URI, keeping its user info
                                // apart for later 401 handling, and sends a new OPTIONS request. A
                                // redirect with no Location is reported to the listener instead.
                                case 301:
                                case 302:
                                    if (conn.state != -1) {
                                        conn.state = 0;
                                    }
                                    String location = headers.value("Location");
                                    if (location == null) {
                                        conn.listener.onRequestFailed("Redirection without new location.", null);
                                    } else {
                                        Uri uri = Uri.parse(location);
                                        conn.uri = RtspMessages.stripUserInfo(uri);
                                        conn.userInfo = RtspMessages.parseUserInfo(uri);
                                        RtspClient.sender(conn).sendOptionsRequest(RtspClient.requestUri(conn), conn.sessionId);
                                    }
                                    break;
                                // A 401 is fatal when no user info is known or a credentialed
                                // retry was already made. Otherwise the challenges are parsed, the
                                // last request is retried, and authorizationRequested is set, so a
                                // second 401 ends in failure.
                                case 401:
                                    if (conn.userInfo == null || conn.authorizationRequested) {
                                        String reason =
                                                RtspMessages.methodName(method)
                                                        + " "
                                                        + response.number;
                                        RtspClient.failWith(conn, new StreamException(reason));
                                    } else {
                                        String authHeader =
                                                Headers.canonicalName("WWW-Authenticate");
                                        FixedList challenges =
                                                headers.values.get(authHeader);
                                        // An empty challenge list throws a malformed-reply error,
                                        // which the catch at the end turns into a stream failure.
                                        if (challenges.isEmpty()) {
                                            throw ReplyHandler.malformed(
                                                    "Missing WWW-Authenticate header in a 401 response.",
                                                    null);
                                        }
                                        // Challenges are parsed in order, and the loop stops at
                                        // the first one whose mechanism is 2. If none has it,
                                        // authInfo keeps the last one parsed.
                                        int v = 0;
                                        while (v < challenges.size()) {
                                            conn.authInfo = RtspMessages.parseAuthChallenge((String) challenges.get(v));
                                            if (conn.authInfo.mechanism == 2) {
                                                break;
                                            }
                                            v++;
                                        }
                                        RtspClient.sender(conn).retryLastRequest();
                                        conn.authorizationRequested = true;
                                    }
                                    break;
                                // Every other status fails the connection with a message of the
                                // method name, a space and the code, such as "<method> 404".
                                default:
                                    String reasonDefault =
                                            RtspMessages.methodName(method)
                                                    + " "
                                                    + response.number;
                                    RtspClient.failWith(conn, new StreamException(reasonDefault));
                            }
                        } catch (ReplyHandler | IllegalArgumentException e) {
                            RtspClient.failWith(conn, new StreamException(e));
                        }
                    }
                } else {
                    // a request from the other side, answered with 405
                    CharSequence requestStatusLine = (CharSequence) possibleMessages.get(0);
                    // The request line must match the request pattern. Its method and URI are
                    // parsed, but neither changes the reply, which is built with status 405 and an
                    // empty body.
                    Matcher matcher = RtspMessages.REQUEST_LINE.matcher(requestStatusLine);
                    Checks.checkArgument(matcher.matches());
                    String reqMethod = matcher.group(1);
                    RtspMessages.parseMethod(reqMethod);
                    String uriString = matcher.group(2);
                    Uri uri = Uri.parse(uriString);
                    int i = possibleMessages.indexOf("");
                    Checks.checkArgument(i > 0);
                    List requestHeaders = possibleMessages.subList(1, i);
                    Flusher builder = new Flusher(22);
                    builder.addAll(requestHeaders);
                    Headers headers = builder.build();
                    String content = new LineJoiner(RtspMessages.LINE_SEPARATOR).join(possibleMessages.subList(i + 1, possibleMessages.size()));
                    String cSeqString = headers.value("CSeq");
                    // The reply echoes the peer's CSeq and adds the client's user agent and
                    // session id through the header builder. A missing or non-numeric CSeq makes
                    // parseInt throw here.
                    int cseq = Integer.parseInt(cSeqString);
                    NumberedPair sender = conn.messageSender;
                    RtspClient client = (RtspClient) sender.second;
                    Flusher headersBuilder = new Flusher(cseq, client.userAgent,
                            client.sessionId);
                    NumberedPair response = new NumberedPair(405, headersBuilder.build(), "");
                    Headers responseHeaders = (Headers) response.first;
                    Checks.checkArgument(responseHeaders.value("CSeq") != null);
                    FixedListBuilder lines = new FixedListBuilder();
                    String reasonPhrase;
                    // Maps the status number to its reason phrase; a number outside this table
                    // throws. Here the number is 405, which gives the status line "RTSP/1.0 405
                    // Method Not Allowed".
                    switch (response.number) {
                        case 200:
                            reasonPhrase = "OK";
                            break;
                        case 301:
                            reasonPhrase = "Move Permanently";
                            break;
                        case 302:
                            reasonPhrase = "Move Temporarily";
                            break;
                        case 400:
                            reasonPhrase = "Bad Request";
                            break;
                        case 401:
                            reasonPhrase = "Unauthorized";
                            break;
                        case 404:
                            reasonPhrase = "Not Found";
                            break;
                        case 405:
                            reasonPhrase = "Method Not Allowed";
                            break;
                        case 454:
                            reasonPhrase = "Session Not Found";
                            break;
                        case 455:
                            reasonPhrase = "Method Not Valid In This State";
                            break;
                        case 456:
                            reasonPhrase = "Header Field Not Valid";
                            break;
                        case 457:
                            reasonPhrase = "Invalid Range";
                            break;
                        case 461:
                            reasonPhrase = "Unsupported Transport";
                            break;
                        case 500:
                            reasonPhrase = "Internal Server Error";
                            break;
                        case 505:
                            reasonPhrase = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    String statusLine = TextFormat.format(
                            "%s %s %s",
                            "RTSP/1.0", response.number, reasonPhrase);
                    lines.add(statusLine);
                    // Each header value becomes its own "Name: value" line, so a header with two
                    // values is written as two lines. The empty line that follows separates the
                    // headers from the body.
                    FixedMultimap headersMap = responseHeaders.asMultimap();
                    Iterator it = headersMap.keys().iterate();
                    while (it.hasNext()) {
                        String headerName = (String) it.next();
                        FixedList headerValues = headersMap.get(headerName);
                        int valueIndex = 0;
                        while (valueIndex < headerValues.size()) {
                            String next = TextFormat.format(
                                    "%s: %s", headerName, headerValues.get(valueIndex));
                            lines.add(next);
                            valueIndex += 1;
                        }
                    }
                    lines.add("");
                    lines.add((String) response.second);
                    client.channel.send(lines.build());
                    // Keeps the sender's counter ahead of any CSeq the peer used. With a counter
                    // of 5 and cseq 7 it becomes 8; with cseq 3 it stays 5.
                    sender.number = Math.max(sender.number, cseq + 1);
                }
                break;
            }
            // Writes one encoded message's bytes to the writer's output stream.
            case 9: {
                MessageWriter owner = (MessageWriter) target;
                byte[] data = (byte[]) payload;
                try {
                    // Write failures are caught here and go to the client's listener while the
                    // session is open.
                    owner.output.write(data);
                } catch (Exception e) {
                    // Once the session is closed, a write failure is dropped and not reported to
                    // the client.
                    if (!owner.session.closed) {
                        MessageCallbacks notifier = owner.session.callbacks;
                        RtspClient.failWith(notifier.client, new StreamException(e));
                    }
                }
                break;
            }
            // Asks for one map tile over a Pigeon message channel. The channel name is the fixed
            // getTileOverlayTile name plus the callback API's suffix. The arguments are the
            // overlay id, the tile point and the tile id, in that order, and the reply goes to a
            // tagged callback that holds the tile request and the channel name.
            case 10: {
                TileRequest wrapper = (TileRequest) target;
                TileProviderController owner = (TileProviderController) wrapper.controller;
                CallbackApi callbackApi = owner.callbackApi;
                long tileId = wrapper.tileId;
                String channelName =
                        "dev.flutter.pigeon.google_maps_flutter_android.MapsCallbackApi.getTileOverlayTile"
                                + callbackApi.channelSuffix;
                MapsCodec codec = MapsCodec.INSTANCE;
                MessengerBridge binaryMessenger =
                        (MessengerBridge) callbackApi.messenger;
                PigeonCall call =
                        new PigeonCall(binaryMessenger, channelName, codec, null, 9);
                List<Object> args = Arrays.asList(owner.overlayId, (TilePoint) payload, tileId);
                call.send(new ArrayList(args), new TaggedCallback(15, wrapper, channelName));
                break;
            }
            // Every kind not handled above, including negative values and values above 10,
            // delivers the payload Typeface to the target callback.
            default:
                ((TypefaceCallback) target).onLoaded((Typeface) payload);
                break;
        }
    }

    /**
     * Builds a kind-9 task that writes the given bytes through the writer.
     */
    public DispatchTask(MessageWriter w, byte[] bytes, ArrayFixedList unused) {
        this(9, w, bytes);
    }
}
