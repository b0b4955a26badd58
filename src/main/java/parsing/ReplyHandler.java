package parsing;

import java.io.IOException;

/**
 * A reply that could not be parsed.
 */
public final class ReplyHandler extends IOException {
    public ReplyHandler(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Lets callers write throw ReplyHandler.malformed(...); cause may be null.
     */
    public static ReplyHandler malformed(String message, Throwable cause) {
        return new ReplyHandler(message, cause);
    }
}
