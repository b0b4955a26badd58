package config;

import java.util.HashMap;
import java.util.Map;

/**
 * Configuration values, and the fetched ones waiting to take effect.
 */
public final class ConfigUpdater {
    public final Map<String, Object> values = new HashMap<>();
    public final Map<String, Object> pending = new HashMap<>();
    public int updates;

    /** Applies the pending values; with nothing pending only a forced update counts. */
    public static void update(ConfigUpdater updater, boolean force) {
        // Locks the updater itself; other code touching these maps must lock the same object.
        synchronized (updater) {
            if (!force && updater.pending.isEmpty()) {
                return;
            }
            // A pending value replaces a current one of the same key.
            updater.values.putAll(updater.pending);
            updater.pending.clear();
            // Forced calls count even with nothing pending; e.g. two such calls add 2.
            updater.updates++;
        }
    }
}
