package rtsp;

import java.io.OutputStream;

/**
 * Writes a channel's outgoing messages to its output.
 */
public final class MessageWriter {
    public final OutputStream output;
    /**
     * Points back to the owning channel and is set once, when that channel builds it.
     */
    public final MessageChannel session;

    public MessageWriter(OutputStream output, MessageChannel session) {
        this.output = output;
        this.session = session;
    }
}
