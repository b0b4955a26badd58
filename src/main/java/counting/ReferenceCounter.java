package counting;

/**
 * Counts the references to a resource; the releaser frees it when the last one goes.
 */
public final class ReferenceCounter {
    public int count;
    public final Releaser releaser;

    /**
     * Starts at the given count; this class neither changes it nor calls release.
     */
    public ReferenceCounter(int count, Releaser releaser) {
        this.count = count;
        this.releaser = releaser;
    }

    public interface Releaser {
        void release();
    }
}
