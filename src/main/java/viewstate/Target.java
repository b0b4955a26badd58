package viewstate;

/**
 * A view whose state the controller restores.
 */
public final class Target {
    /**
     * Held as Object; callers cast it to the view type they expect.
     */
    public final Object view;

    public Target(Object view) {
        this.view = view;
    }
}
