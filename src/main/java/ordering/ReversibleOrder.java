/*
 * Compares values by their own compareTo, negating the result when reversed is set.
 */
package ordering;

import java.util.Comparator;

/**
 * The natural order of comparable values, or its reverse.
 */
public final class ReversibleOrder implements Comparator<Comparable> {
    public final boolean reversed;

    public ReversibleOrder(boolean reversed) {
        this.reversed = reversed;
    }

    /**
     * Returns a new comparator with the flag flipped and leaves this one unchanged, so reversing
     * twice restores natural order.
     */
    public ReversibleOrder reverse() {
        return new ReversibleOrder(!reversed);
    }

    @Override
    public int compare(Comparable a, Comparable b) {
        int compare = a.compareTo(b);
        return reversed ? -compare : compare;
    }
}
