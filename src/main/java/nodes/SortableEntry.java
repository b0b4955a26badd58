/*
 * Pairs an entry with a payload that holds one Comparable key; both references are final.
 */
package nodes;

/**
 * An entry sorted by its payload's key.
 */
public final class SortableEntry {
    public final Payload payload;

    public SortableEntry(Payload payload) {
        this.payload = payload;
    }

    public static final class Payload {
        public final Comparable sortKey;

        public Payload(Comparable sortKey) {
            this.sortKey = sortKey;
        }
    }
}
