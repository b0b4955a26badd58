/*
 * Throws NullPointerException when a value is null, naming the parameter or expression in the
 * message; checkNotNull throws without any message.
 */
package checks;

/**
 * Null checks with the name of what was null.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValue(Object value, String expression) {
        if (value == null) {
            // For the expression "view", the message reads "view must not be null".
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
