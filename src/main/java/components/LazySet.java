package components;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * A set filled from providers; until it has values, the providers wait in the queue.
 */
public final class LazySet {
    /**
     * Null until first filled, not an empty set.
     */
    public Set values;
    public final List pendingProviders = new ArrayList();
}
