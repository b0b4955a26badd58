package rtsp;

import builders.Flusher;
import collect.FixedList;
import collect.FixedMultimap;

/**
 * The headers of an RTSP message, under their canonical names.
 */
public final class Headers {
    private static final String[] KNOWN_NAMES = {
        "Authorization", "Content-Base", "Content-Length", "Content-Type", "CSeq", "Location", "Public",
        "Range", "RTP-Info", "Session", "Transport", "User-Agent", "WWW-Authenticate"
    };

    public final FixedMultimap values;

    public Headers(Flusher builder) {
        // Shares the builder's multimap, so asMultimap hands out that same object.
        this.values = builder.values;
    }

    /** The standard spelling of a known header name, whatever its case; other names as given. */
    public static String canonicalName(String name) {
        // Case-insensitive scan of the known names; unknown names keep their case, so "x-foo" and
        // "X-Foo" stay distinct.
        for (String known : KNOWN_NAMES) {
            if (known.equalsIgnoreCase(name)) {
                return known;
            }
        }
        return name;
    }

    /** The first value of the header, or null. */
    public String value(String name) {
        FixedList list = values.get(canonicalName(name));
        // A repeated header returns only its first value.
        return list.isEmpty() ? null : (String) list.get(0);
    }

    public FixedMultimap asMultimap() {
        return values;
    }
}
