/*
 * Holds one object, given at construction, in a final field.
 */
package binding;

public final class EngineHolder {
    public final Object prefetcher;

    public EngineHolder(Object prefetcher) {
        this.prefetcher = prefetcher;
    }
}
