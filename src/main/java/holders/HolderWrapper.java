/*
 * Immutable box holding one value set at construction.
 */
package holders;

public final class HolderWrapper {
    public final Object value;

    public HolderWrapper(Object value) {
        this.value = value;
    }
}
