package sqlite;

/**
 * Flushes the results of its owner's calls.
 */
public final class Flusher {
    /**
     * Typed Object, but DeliverTask casts it to Consumer, so it must be one.
     */
    public final Object owner;

    public Flusher(Object owner) {
        this.owner = owner;
    }
}
