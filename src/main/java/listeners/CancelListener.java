/*
 * Callback invoked when an operation is canceled.
 */
package listeners;

public interface CancelListener {
    void onCanceled();
}
