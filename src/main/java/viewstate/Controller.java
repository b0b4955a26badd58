package viewstate;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies the registered targets; a change to the registry marks it dirty until the next refresh
 * applies it.
 */
public final class Controller {
    public final Registry registry = new Registry();
    public boolean dirty;
    public Map<Integer, Target> applied = new HashMap<>();

    public void refresh() {
        if (dirty) {
            // Copies the map, so registry changes made after this refresh stay invisible until
            // dirty is set and refresh runs again.
            applied = new HashMap<>(registry.index.targets);
            dirty = false;
        }
    }
}
