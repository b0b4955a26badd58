/*
 * Single-method callback that takes an Event to handle.
 */
package events;

public interface EventHandler {
    void handle(Event event);
}
