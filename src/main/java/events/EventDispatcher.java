package events;

import java.util.ArrayList;
import java.util.List;

import registry.ListenerRegistry;

/**
 * Receives the events its registry's listeners pass on, in order.
 */
public final class EventDispatcher {
    public final Object registry;
    public final List<Object> events = new ArrayList<>();

    public EventDispatcher(ListenerRegistry registry) {
        this.registry = registry;
    }

    /**
     * Synchronized so events from several threads are appended one at a time, in arrival order.
     */
    public synchronized void dispatch(Object event) {
        events.add(event);
    }
}
