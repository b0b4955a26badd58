/*
 * Keeps callbacks in a copy-on-write list, so iterating while others register never throws.
 */
package registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import callbacks.Callback;

public final class ListenerRegistry {
    public final List<Callback> listeners = new CopyOnWriteArrayList<>();

    public void register(Callback listener) {
        listeners.add(listener);
    }
}
