package comparisons;

public final class ValueComparisons {
    private ValueComparisons() {
    }

    /** Compares two values in their natural order; null sorts before everything else. */
    public static int compareValues(Comparable a, Comparable b) {
        // The same reference, both null included, is equal without calling compareTo.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }
}
