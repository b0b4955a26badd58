package tracking;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

/**
 * An observer with the ids of the tables it watches.
 */
public final class ObserverEntry {
    public final Set<Integer> tableIds;
    public final Consumer<Set<Integer>> observer;

    public ObserverEntry(Set<Integer> tableIds, Consumer<Set<Integer>> observer) {
        this.tableIds = tableIds;
        this.observer = observer;
    }

    /** Tells the observer which of its tables changed, if any did. */
    public void notifyInvalidated(Set invalidated) {
        // Copy first, so retainAll does not shrink the observer's own set.
        Set<Integer> changed = new HashSet<>(tableIds);
        changed.retainAll(invalidated);
        // An observer whose tables are untouched is not called. Tables {1, 2} with {2, 3}
        // invalidated receive {2}.
        if (!changed.isEmpty()) {
            observer.accept(changed);
        }
    }
}
