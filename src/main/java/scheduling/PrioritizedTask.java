/*
 * Holds one integer priority, fixed at construction.
 */
package scheduling;

public final class PrioritizedTask {
    public final int priority;

    public PrioritizedTask(int priority) {
        this.priority = priority;
    }
}
