package util;

import java.util.Locale;

public final class TextFormat {
    private TextFormat() {
    }

    /** String.format in a fixed locale, so protocol text never depends on the device's. */
    public static String format(String format, Object... args) {
        // Locale.US keeps digits and the decimal point fixed, e.g. 1.5 and never 1,5.
        return String.format(Locale.US, format, args);
    }
}
