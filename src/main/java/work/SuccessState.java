/*
 * OperationState subclass marking success; it carries no data.
 */
package work;

import status.OperationState;

public final class SuccessState extends OperationState {
}
