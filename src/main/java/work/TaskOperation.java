package work;

import status.OperationState;

/**
 * An operation that publishes its states: RUNNING, then success or failure.
 */
public interface TaskOperation {
    /**
     * One shared RUNNING instance, so callers can test for it by identity.
     */
    OperationState RUNNING = new OperationState();
}
