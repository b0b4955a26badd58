package bridge;

/**
 * The steps of a batch and the request they run with.
 */
public final class TaskInput {
    public final Object items;
    public final Object config;

    public TaskInput(Object items, Object config) {
        this.items = items;
        this.config = config;
    }
}
