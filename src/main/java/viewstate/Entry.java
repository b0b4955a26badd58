package viewstate;

/**
 * A saved view state entry: its id, and the target it is for, if any.
 */
public final class Entry {
    private final int id;
    /**
     * May be null for an entry that is not tied to a target.
     */
    private final Target target;

    public Entry(int id, Target target) {
        this.id = id;
        this.target = target;
    }

    public int getId() {
        return id;
    }

    public Target getTarget() {
        return target;
    }
}
