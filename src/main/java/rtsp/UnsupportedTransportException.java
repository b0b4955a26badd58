package rtsp;

import media.StreamException;

/**
 * The server refused the transport asked for in SETUP.
 */
public final class UnsupportedTransportException extends StreamException {
    /**
     * The message is passed to StreamException unchanged.
     */
    public UnsupportedTransportException(String message) {
        super(message);
    }
}
