/*
 * Immutable pair of a physical key code and a logical key code.
 */
package keydata;

public final class KeyInfo {
    public final long physicalKey;
    public final long logicalKey;

    public KeyInfo(long physicalKey, long logicalKey) {
        this.physicalKey = physicalKey;
        this.logicalKey = logicalKey;
    }
}
