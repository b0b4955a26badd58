package collect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys in the order first added, each with its values in the order added.
 */
public final class FixedMultimap {
    private final Map<Object, List> entries = new LinkedHashMap<>();

    public void put(Object key, Object value) {
        // The linked map keeps first-insertion order; a repeated key appends and never replaces.
        entries.computeIfAbsent(key, k -> new ArrayList()).add(value);
    }

    public FixedList keys() {
        return FixedList.copyOf(entries.keySet());
    }

    /** The key's values; empty for a key never added. */
    public FixedList get(Object key) {
        List values = entries.get(key);
        // Copied, so later puts do not show in a list already returned.
        return values == null ? FixedList.empty() : FixedList.copyOf(values);
    }
}
