package model;

public final class WorkSpec {
    public final String id;
    /** ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED or CANCELLED. */
    public String state;

    public WorkSpec(String id, String state) {
        this.id = id;
        this.state = state;
    }
}
