package builders;

import collect.FixedMultimap;
import rtsp.Headers;

import java.util.List;

/**
 * Builds the headers of an RTSP message.
 */
public final class Flusher {
    public final FixedMultimap values = new FixedMultimap();

    /** An empty builder; the number is a size hint that the headers may outgrow. */
    public Flusher(int expectedHeaders) {
    }

    /** The headers that every request and response carries. */
    public Flusher(int cseq, String userAgent, String sessionId) {
        // CSeq first, then User-Agent, then Session: keys keep the order first added.
        add("CSeq", String.valueOf(cseq));
        add("User-Agent", userAgent);
        if (sessionId != null) {
            add("Session", sessionId);
        }
    }

    public Flusher add(String name, String value) {
        // Name and value are trimmed; a repeated name keeps every value, in the order added.
        values.put(Headers.canonicalName(name.trim()), value.trim());
        return this;
    }

    /** Adds each "Name: value" line; a line without a colon is skipped. */
    public Flusher addAll(List lines) {
        for (Object line : lines) {
            String text = (String) line;
            int colon = text.indexOf(':');
            // colon > 0 also skips a line starting with a colon; only the first colon splits, e.g.
            // "Session: 12;timeout=60" gives Session "12;timeout=60".
            if (colon > 0) {
                add(text.substring(0, colon), text.substring(colon + 1));
            }
        }
        return this;
    }

    public Headers build() {
        return new Headers(this);
    }
}
