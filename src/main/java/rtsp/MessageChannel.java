package rtsp;

import app.dispatch.DispatchTask;

import collect.ArrayFixedList;
import support.MessageCallbacks;
import text.LineJoiner;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The connection that RTSP messages go out on, each a list of lines.
 */
public final class MessageChannel {
    public final MessageWriter writer;
    /**
     * Set by RtspClient's constructor; null before that.
     */
    public MessageCallbacks callbacks;
    public boolean closed;

    public MessageChannel(OutputStream output) {
        this.writer = new MessageWriter(output, this);
    }

    /** Writes the lines joined by CRLF; the message's own empty lines end its header block. */
    public void send(ArrayFixedList lines) {
        String text = new LineJoiner(RtspMessages.LINE_SEPARATOR).join(lines);
        // run is called directly, so the write happens on the sender's thread.
        new DispatchTask(writer, text.getBytes(StandardCharsets.UTF_8), lines).run();
    }
}
