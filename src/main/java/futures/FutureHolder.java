package futures;

/**
 * Stands in a future's value while the future waits on another future.
 */
public final class FutureHolder {
    /**
     * The future this one waits on; while this holder stands in the value, the outer future counts
     * as pending.
     */
    public final Object future;

    public FutureHolder(Object future) {
        this.future = future;
    }
}
