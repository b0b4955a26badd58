package connection;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A connection kept for reuse: the calls holding it, and since when it sits idle.
 */
public final class PooledConnection {
    public final Socket socket;
    public final List<Reference<Object>> calls = new ArrayList<>();
    /**
     * A nanosecond reading, meaningful only against another from the same clock.
     */
    public long idleAtNanos;

    public PooledConnection(Socket socket, long idleAtNanos) {
        this.socket = socket;
        this.idleAtNanos = idleAtNanos;
    }
}
