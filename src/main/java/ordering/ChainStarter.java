package ordering;

public final class ChainStarter {
    static final CompareChain LESS = new CompareChain(-1);
    static final CompareChain GREATER = new CompareChain(1);

    private ChainStarter() {
    }

    /** The chain that a first comparison's result starts. */
    public static CompareChain classify(int result) {
        // Any negative result becomes LESS and any positive GREATER; for example, classify(-7)
        // gives LESS.
        return result < 0 ? LESS : result > 0 ? GREATER : CompareChain.START;
    }
}
