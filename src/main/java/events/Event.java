/*
 * Immutable wrapper holding one event payload of any type.
 */
package events;

public final class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }
}
