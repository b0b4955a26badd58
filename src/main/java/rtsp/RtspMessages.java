/*
 * Parses and names the text parts of RTSP messages: status and request lines through public
 * patterns, method names mapped to integer codes both ways, and the Public, Session and
 * WWW-Authenticate headers turned into value objects. Malformed Session and challenge headers
 * raise ReplyHandler.malformed, while an unknown method name throws IllegalArgumentException. The
 * URI helpers either drop the user info from the authority or read the credentials out of it.
 */
package rtsp;

import android.net.Uri;

import collect.ArrayFixedList;
import collect.FixedListBuilder;
import parsing.ReplyHandler;
import sessions.SessionHeader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * RTSP text rules: message lines, method codes and the headers that need parsing.
 */
public final class RtspMessages {
    /**
     * Group 1 is the numeric status code and group 2 the reason phrase.
     */
    public static final Pattern STATUS_LINE = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    /**
     * Group 1 is the method name in capitals and underscores; group 2 is the request URI.
     */
    public static final Pattern REQUEST_LINE = Pattern.compile("([A-Z_]+) (.*) RTSP/1\\.0");
    public static final String LINE_SEPARATOR = "\r\n";

    /** Method names by code, 1 to 12; 0 is no method. */
    private static final String[] METHODS = {
        "", "ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY",
        "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN"
    };
    /**
     * Group 1 is the session id; group 2 holds the optional timeout digits after the semicolon.
     */
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    /**
     * Only quoted name="value" pairs match, so unquoted parameters are skipped.
     */
    private static final Pattern CHALLENGE_PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");

    private RtspMessages() {
    }

    /**
     * A code outside 0 to 12 throws ArrayIndexOutOfBoundsException, and code 0 gives the empty
     * string.
     */
    public static String methodName(int method) {
        return METHODS[method];
    }

    public static int parseMethod(String name) {
        // The loop starts at 1, so an empty name is rejected rather than mapped to 0; matching is
        // case-sensitive.
        for (int i = 1; i < METHODS.length; i++) {
            if (METHODS[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Unknown method " + name);
    }

    /** The method codes a Public header lists; none for a missing header. */
    public static ArrayFixedList parsePublicHeader(String header) {
        FixedListBuilder methods = new FixedListBuilder();
        if (header != null) {
            // "DESCRIBE, SETUP" gives codes 2 and 10; one unknown name makes the whole parse
            // throw.
            for (String name : header.split(",\\s?")) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods.build();
    }

    /** "id;timeout=seconds", the timeout 60 seconds when absent. */
    public static SessionHeader parseSessionHeader(String header) throws ReplyHandler {
        Matcher matcher = SESSION.matcher(header);
        if (!matcher.matches()) {
            throw ReplyHandler.malformed("Malformed Session header: " + header, null);
        }
        // The timeout comes in seconds and is kept in milliseconds: "abc;timeout=30" gives id abc
        // and 30000.
        String timeout = matcher.group(2);
        return new SessionHeader(matcher.group(1), timeout == null ? 60000L : Long.parseLong(timeout) * 1000L);
    }

    public static Uri stripUserInfo(Uri uri) {
        if (uri.getUserInfo() == null) {
            return uri;
        }
        // Port -1 means the URI has no port, so only the host is kept: user:pw@cam:554 becomes
        // cam:554.
        String authority = uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
        return uri.buildUpon().encodedAuthority(authority).build();
    }

    /** The "user:password" of the URI, or null when it has none. */
    public static UserInfo parseUserInfo(Uri uri) {
        String info = uri.getUserInfo();
        if (info == null || info.indexOf(':') < 0) {
            return null;
        }
        // A limit of 2 splits at the first colon only, so the password may contain colons.
        String[] parts = info.split(":", 2);
        return new UserInfo(parts[0], parts[1]);
    }

    /** A "Basic" (mechanism 1) or "Digest" (mechanism 2) WWW-Authenticate challenge. */
    public static AuthInfo parseAuthChallenge(String header) throws ReplyHandler {
        int mechanism = header.startsWith("Digest ") ? 2 : header.startsWith("Basic ") ? 1 : 0;
        String realm = null;
        String nonce = "";
        Matcher matcher = CHALLENGE_PARAM.matcher(header);
        // A repeated realm or nonce keeps its last value.
        while (matcher.find()) {
            if (matcher.group(1).equals("realm")) {
                realm = matcher.group(2);
            } else if (matcher.group(1).equals("nonce")) {
                nonce = matcher.group(2);
            }
        }
        // Basic needs only a realm; Digest also needs a non-empty nonce.
        if (mechanism == 0 || realm == null || (mechanism == 2 && nonce.isEmpty())) {
            throw ReplyHandler.malformed("Invalid WWW-Authenticate header " + header, null);
        }
        return new AuthInfo(mechanism, realm, nonce);
    }

    public static final class UserInfo {
        public final String username;
        public final String password;

        public UserInfo(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }

    public static final class AuthInfo {
        public final int mechanism;
        public final String realm;
        public final String nonce;

        public AuthInfo(int mechanism, String realm, String nonce) {
            this.mechanism = mechanism;
            this.realm = realm;
            this.nonce = nonce;
        }
    }
}
