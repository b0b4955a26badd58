package netutil;

import java.io.IOException;
import java.net.Socket;

public final class Closer {
    private Closer() {
    }

    /**
     * Only IOException is absorbed; a null socket still throws NullPointerException.
     */
    public static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // a socket that fails to close is gone all the same
        }
    }
}
