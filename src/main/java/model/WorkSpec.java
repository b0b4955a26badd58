package model;

import java.util.HashSet;
import java.util.Set;

public final class WorkSpec {
    public final String id;
    /** The constraints the work waits for, as support.Trackers names them. */
    public final Set<String> constraints = new HashSet<>();
    /** ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED or CANCELLED. */
    public String state;

    /**
     * constraints starts empty; state is stored as given, unchecked against the listed values.
     */
    public WorkSpec(String id, String state) {
        this.id = id;
        this.state = state;
    }
}
