/*
 * Shares the JDK's immutable empty set as a single constant.
 */
package collections;

import java.util.Collections;
import java.util.Set;

public final class EmptySetHolder {
    public static final Set EMPTY = Collections.emptySet();

    private EmptySetHolder() {
    }
}
