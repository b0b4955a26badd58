package stats;

/**
 * An update held back until it is performed, once.
 */
public final class DeferredUpdate {
    public final Runnable update;
    public boolean performed;

    public DeferredUpdate(Runnable update) {
        this.update = update;
    }

    /**
     * Synchronized with the flag so that racing callers run the update once. The flag is set
     * first, so an update that throws is never retried.
     */
    public synchronized void perform() {
        if (!performed) {
            performed = true;
            update.run();
        }
    }
}
