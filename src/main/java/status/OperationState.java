package status;

/**
 * A state an operation passes through.
 */
public class OperationState {
}
