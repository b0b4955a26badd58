/*
 * Holds one object, set at construction, in its future field.
 */
package callbacks;

public final class TaskHolder {
    public final Object future;

    public TaskHolder(Object future) {
        this.future = future;
    }
}
