/*
 * Turns an SDP body into a SessionDescription one type=value line at a time. An s line sets the
 * name and m lines are collected in order. Only the a lines before the first m line become session
 * attributes, each split at its first colon.
 */
package rtsp;

import parsing.ReplyHandler;

public final class SessionDescriptionParser {
    private SessionDescriptionParser() {
    }

    /** Parses "type=value" lines; a session starts with "v=0". Attributes after the first media line belong to the media. */
    public static SessionDescription parse(String body) throws ReplyHandler {
        SessionDescription description = new SessionDescription();
        // Both CRLF and bare LF line endings are accepted.
        String[] lines = body.split("\r?\n");
        if (!lines[0].equals("v=0")) {
            throw ReplyHandler.malformed("SDP must start with v=0", null);
        }
        for (String line : lines) {
            // Every line, v=0 included, needs a type letter and then '=', so a blank line throws.
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ReplyHandler.malformed("Malformed SDP line: " + line, null);
            }
            String value = line.substring(2);
            switch (line.charAt(0)) {
                case 's':
                    description.sessionName = value;
                    break;
                case 'm':
                    description.media.add(value);
                    break;
                case 'a':
                    if (description.media.isEmpty()) {
                        int colon = value.indexOf(':');
                        // An attribute with no colon is stored with an empty value, and a repeated
                        // name keeps its last value.
                        description.attributes.put(colon < 0 ? value : value.substring(0, colon), colon < 0 ? "" : value.substring(colon + 1));
                    }
                    break;
                default:
                    break;
            }
        }
        return description;
    }
}
