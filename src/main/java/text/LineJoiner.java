/*
 * Joins list elements into one string with the separator only between neighbours.
 */
package text;

import java.util.List;

public final class LineJoiner {
    public final String separator;

    public LineJoiner(String separator) {
        this.separator = separator;
    }

    public String join(List lines) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            // The separator goes before every element except the first, so an empty list gives "".
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(lines.get(i));
        }
        return builder.toString();
    }
}
