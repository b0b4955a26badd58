/*
 * Builds RTSP request messages, numbers them by CSeq, records each as pending, and remembers the
 * last one so it can be resent with credentials. Requests are written as lines to the message
 * channel, and the constructor points that channel's callbacks back at this client. The static
 * accessors expose the pending map, the request URI and the client itself to code outside the
 * class.
 */
package rtsp;

import android.net.Uri;
import android.util.Base64;

import app.core.HashUtils;
import builders.Flusher;
import collect.FixedListBuilder;
import collect.FixedMultimap;
import media.NumberedPair;
import support.MessageCallbacks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The client end of an RTSP session: sends requests, keeps those not yet answered by CSeq, and
 * holds the session's state.
 */
public final class RtspClient {
    public final Listener listener;
    public final String userAgent;
    public final MessageChannel channel;
    /** number: the next CSeq to send; second: this client. */
    public final NumberedPair messageSender = new NumberedPair(0, null, this);
    private final Map<Integer, PendingRequest> pending = new HashMap<>();
    private PendingRequest lastRequest;
    private String[] lastExtraHeaders;
    public Uri uri;
    public RtspMessages.UserInfo userInfo;
    public RtspMessages.AuthInfo authInfo;
    public boolean authorizationRequested;
    /** -1 idle, 0 init, 1 ready, 2 playing. */
    public int state = -1;
    public String sessionId;

    public RtspClient(Uri uri, String userAgent, Listener listener, MessageChannel channel) {
        // User info is parsed from the original URI before stripping, since the stored uri no
        // longer carries it.
        this.uri = RtspMessages.stripUserInfo(uri);
        this.userInfo = RtspMessages.parseUserInfo(uri);
        this.userAgent = userAgent;
        this.listener = listener;
        this.channel = channel;
        // Replaces any callbacks the channel already had.
        channel.callbacks = new MessageCallbacks(this);
    }

    public static Map<Integer, PendingRequest> pendingRequests(RtspClient client) {
        return client.pending;
    }

    public static Uri requestUri(RtspClient client) {
        return client.uri;
    }

    public static RtspClient sender(RtspClient client) {
        return client;
    }

    public static void failWith(RtspClient client, Exception error) {
        client.listener.onRequestFailed(error.getMessage(), error);
    }

    public void sendOptionsRequest(Uri uri, String sessionId) {
        // Passes the given session id rather than the stored field, and no extra headers.
        send(4, uri, sessionId, null);
    }

    /**
     * Sends a request of the method code (DESCRIBE 2, PAUSE 5, PLAY 6, SETUP 10, TEARDOWN 12 ...)
     * in this session, with extra "Name: value" header lines such as SETUP's Transport.
     */
    public void sendRequest(int method, Uri uri, String... extraHeaders) {
        send(method, uri, sessionId, null, extraHeaders);
    }

    /** Sends the last request again, authorized for the challenge in authInfo. */
    public void retryLastRequest() {
        // Needs a previous send and a set authInfo; the resend takes a fresh CSeq and the current
        // sessionId.
        send(lastRequest.method, lastRequest.uri, sessionId, authorization(lastRequest.method, lastRequest.uri), lastExtraHeaders);
    }

    private void send(int method, Uri uri, String sessionId, String authorization, String... extraHeaders) {
        // Post-increment: the first request gets CSeq 0, the next gets 1.
        int cseq = messageSender.number++;
        Flusher builder = new Flusher(cseq, userAgent, sessionId);
        if (authorization != null) {
            // Authorization goes in before the extra headers.
            builder.add("Authorization", authorization);
        }
        builder.addAll(Arrays.asList(extraHeaders));
        Headers headers = builder.build();
        FixedListBuilder lines = new FixedListBuilder().add(RtspMessages.methodName(method) + " " + uri + " RTSP/1.0");
        FixedMultimap values = headers.asMultimap();
        for (Object name : values.keys()) {
            for (Object value : values.get(name)) {
                // One line per value, so a header with two values gives two lines.
                lines.add(name + ": " + value);
            }
        }
        // Once the channel joins the lines, the two empty entries leave the message ending in a
        // blank line that closes the headers.
        lines.add("").add("");
        lastRequest = new PendingRequest(method, uri, headers);
        lastExtraHeaders = extraHeaders;
        // Recorded before sending, so the entry already exists whenever a reply with this CSeq is
        // looked up.
        pending.put(cseq, lastRequest);
        channel.send(lines.build());
    }

    private String authorization(int method, Uri uri) {
        if (authInfo.mechanism == 1) {
            byte[] credentials = (userInfo.username + ":" + userInfo.password).getBytes(StandardCharsets.UTF_8);
            // Basic: base64 of user:password; NO_WRAP keeps it on one header line.
            return "Basic " + Base64.encodeToString(credentials, Base64.NO_WRAP);
        }
        // RFC 2617 digest without qop: MD5(MD5(user:realm:password):nonce:MD5(method:uri))
        String ha1 = md5(userInfo.username + ":" + authInfo.realm + ":" + userInfo.password);
        // Any mechanism other than 1 takes this digest path, so authInfo must carry a realm and a
        // nonce.
        String ha2 = md5(RtspMessages.methodName(method) + ":" + uri);
        String response = md5(ha1 + ":" + authInfo.nonce + ":" + ha2);
        return "Digest username=\"" + userInfo.username + "\", realm=\"" + authInfo.realm + "\", nonce=\"" + authInfo.nonce
                + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
    }

    private static String md5(String text) {
        try {
            return HashUtils.toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked so callers need not handle a missing MD5 provider.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Receives the failures that failWith forwards, with the error's message and the error itself.
     */
    public interface Listener {
        void onRequestFailed(String message, Throwable cause);
    }
}
