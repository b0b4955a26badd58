package ordering;

import java.util.Comparator;

/**
 * A chain of comparisons in which the first non-zero result wins; later steps only run while every
 * earlier one tied.
 */
public class CompareChain {
    public static final CompareChain START = new CompareChain(0);

    /**
     * Always -1, 0 or 1 for chains built in this package.
     */
    public final int result;

    CompareChain(int result) {
        this.result = result;
    }

    public CompareChain compare(int a, int b) {
        // A decided chain returns itself, so later comparators are never called.
        return result != 0 ? this : ChainStarter.classify(Integer.compare(a, b));
    }

    public CompareChain compare(Object a, Object b, Comparator comparator) {
        return result != 0 ? this : ChainStarter.classify(comparator.compare(a, b));
    }

    public int result() {
        return result;
    }
}
