package app.dispatch;

import java.util.HashMap;

/**
 * The registered app instances, by name.
 */
public final class Registry {
    /**
     * Callers must lock on this map itself, as AppInstance does.
     */
    public static final HashMap entries = new HashMap();

    private Registry() {
    }
}
