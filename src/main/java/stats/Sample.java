/*
 * Pairs an integer index with a float value, both immutable.
 */
package stats;

public final class Sample {
    public final int index;
    public final float value;

    public Sample(int index, float value) {
        this.index = index;
        this.value = value;
    }
}
