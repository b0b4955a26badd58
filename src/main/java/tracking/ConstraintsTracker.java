package tracking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The routes resolved before, route key to address; they win over the shipped ones.
 */
public final class ConstraintsTracker {
    /**
     * A concurrent map, so reads and writes may come from several threads. Null keys or values
     * throw NullPointerException.
     */
    public final Map<String, String> cachedRoutes = new ConcurrentHashMap<>();
}
