package workresult;

/**
 * What a worker's work came to.
 */
public final class WorkOutcome {
    /**
     * false covers every kind of failure; no cause is kept.
     */
    public final boolean success;

    public WorkOutcome(boolean success) {
        this.success = success;
    }
}
