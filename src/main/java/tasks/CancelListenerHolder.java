/*
 * Holds a replaceable cancel listener together with its own lock object.
 */
package tasks;

import listeners.CancelListener;

public final class CancelListenerHolder {
    public final Object lock = new Object();
    public CancelListener listener;

    public CancelListenerHolder(CancelListener listener) {
        this.listener = listener;
    }
}
