/*
 * Static argument checks: a false condition throws IllegalArgumentException and a null value
 * throws NullPointerException, both without a message; checkNotNull returns its argument.
 */
package util;

public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
