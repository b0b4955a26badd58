/*
 * Turns an RTP-Info header into one Timing per comma-separated track, in header order, resolving
 * each track URL against the session URI.
 */
package rtsp;

import android.net.Uri;

import collect.ArrayFixedList;
import collect.FixedListBuilder;
import parsing.ReplyHandler;

/**
 * Parses an RTP-Info header: for each track its URL, first sequence number and RTP time.
 */
public final class RtpInfoParser {
    private RtpInfoParser() {
    }

    public static ArrayFixedList parse(Uri sessionUri, String header) throws ReplyHandler {
        FixedListBuilder timings = new FixedListBuilder();
        for (String track : header.split(",")) {
            String url = null;
            // A missing seq or rtptime is left as -1.
            long sequence = -1L;
            long rtpTime = -1L;
            try {
                for (String attribute : track.trim().split(";")) {
                    // Split at the first = only, so values may contain =; a part without = has no
                    // pair[1] and throws.
                    String[] pair = attribute.split("=", 2);
                    // Keys match exactly and case-sensitively; unknown attributes are ignored.
                    if (pair[0].equals("url")) {
                        url = pair[1];
                    } else if (pair[0].equals("seq")) {
                        sequence = Long.parseLong(pair[1]);
                    } else if (pair[0].equals("rtptime")) {
                        rtpTime = Long.parseLong(pair[1]);
                    }
                }
            } catch (RuntimeException e) {
                // Index and number-format errors both become a malformed-reply error that names
                // the track.
                throw ReplyHandler.malformed("Malformed RTP-Info: " + track, e);
            }
            if (url == null) {
                // An empty header also ends here, because it yields one empty track with no url.
                throw ReplyHandler.malformed("RTP-Info without url: " + track, null);
            }
            Uri uri = Uri.parse(url);
            // A relative track URL is resolved against the session's; one that starts with "/" is
            // already the whole path.
            if (uri.getScheme() == null) {
                uri = url.startsWith("/") ? sessionUri.buildUpon().encodedPath(url).build()
                        : sessionUri.buildUpon().appendEncodedPath(url).build();
            }
            timings.add(new Timing(uri, sequence, rtpTime));
        }
        return timings.build();
    }

    public static final class Timing {
        public final Uri uri;
        public final long sequenceNumber;
        public final long rtpTimestamp;

        public Timing(Uri uri, long sequenceNumber, long rtpTimestamp) {
            this.uri = uri;
            this.sequenceNumber = sequenceNumber;
            this.rtpTimestamp = rtpTimestamp;
        }
    }
}
