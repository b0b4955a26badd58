package sqlite;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the users of a database; each release lets one go.
 */
public final class ReleaseCounter {
    public final AtomicInteger count = new AtomicInteger();

    public void release() {
        count.decrementAndGet();
    }
}
