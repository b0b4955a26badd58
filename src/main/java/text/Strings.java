package text;

public final class Strings {
    private Strings() {
    }

    /** Appends each part to the builder and answers the whole text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        // Appends into the caller's builder, which keeps the parts afterwards. A null part appends
        // "null".
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
