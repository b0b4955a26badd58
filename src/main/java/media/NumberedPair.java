package media;

/**
 * A number with two values: a status code with headers and body, or a sequence counter with the
 * client it counts for.
 */
public final class NumberedPair {
    /**
     * The only mutable field, so a counter's owner can bump it in place, as RtspClient does for
     * CSeq.
     */
    public int number;
    public final Object first;
    public final Object second;

    public NumberedPair(int number, Object first, Object second) {
        this.number = number;
        this.first = first;
        this.second = second;
    }
}
