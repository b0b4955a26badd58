package pool;

import connection.PooledConnection;

import java.lang.ref.Reference;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Connections kept for reuse, evicted once idle past keep-alive or past the idle limit.
 */
public final class IdleConnectionPool {
    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveNanos;
    public boolean cleanupRunning;

    public IdleConnectionPool(int maxIdleConnections, long keepAliveNanos) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveNanos = keepAliveNanos;
    }

    /**
     * Drops the calls that were let go without releasing the connection and answers how many
     * remain. A connection whose last calls leaked counts as idle past keep-alive.
     */
    public int pruneAndCount(PooledConnection connection, long now) {
        Iterator<Reference<Object>> calls = connection.calls.iterator();
        boolean leaked = false;
        while (calls.hasNext()) {
            // A cleared reference means the call was collected without releasing this connection.
            if (calls.next().get() == null) {
                calls.remove();
                leaked = true;
            }
        }
        // Only when leaks emptied the list; any live call keeps the connection in use.
        if (leaked && connection.calls.isEmpty()) {
            // Backdating by keepAliveNanos makes it evictable at once: now 10s, keep-alive 5s
            // gives idleAt 5s.
            connection.idleAtNanos = now - keepAliveNanos;
        }
        return connection.calls.size();
    }
}
