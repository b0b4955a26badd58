package media;

import java.io.IOException;

/**
 * A failure of the media stream's session.
 */
public class StreamException extends IOException {
    /**
     * An IOException, so any catch of IOException also takes stream session failures.
     */
    public StreamException(String message) {
        super(message);
    }

    public StreamException(Throwable cause) {
        super(cause);
    }
}
