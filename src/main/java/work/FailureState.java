/*
 * OperationState that carries the Throwable the operation failed with.
 */
package work;

import status.OperationState;

public final class FailureState extends OperationState {
    public final Throwable error;

    public FailureState(Throwable error) {
        this.error = error;
    }
}
