package constraints;

import java.util.HashMap;
import java.util.Map;

import model.WorkSpec;
import support.Trackers;

/**
 * Tracks whether the constraints of the work specs it is given hold now.
 */
public final class ConstraintsTracker {
    public final Trackers trackers;
    public final Object callback;
    private final Map<String, WorkSpec> workSpecs = new HashMap<>();

    public ConstraintsTracker(Trackers trackers, Object callback) {
        this.trackers = trackers;
        this.callback = callback;
    }

    /**
     * Replaces rather than adds: specs missing from the new batch stop being tracked.
     */
    public synchronized void replace(Iterable<WorkSpec> specs) {
        workSpecs.clear();
        for (WorkSpec spec : specs) {
            // A repeated id keeps the last spec given.
            workSpecs.put(spec.id, spec);
        }
    }

    /** False for a spec it does not track. */
    public synchronized boolean areAllConstraintsMet(String id) {
        WorkSpec spec = workSpecs.get(id);
        // A spec with no constraints counts as met, since containsAll of nothing is true.
        return spec != null && trackers.satisfied.containsAll(spec.constraints);
    }
}
