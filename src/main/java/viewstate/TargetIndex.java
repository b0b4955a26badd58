/*
 * Keys Targets by int in a mutable HashMap, exposed through a final field.
 */
package viewstate;

import java.util.HashMap;
import java.util.Map;

public final class TargetIndex {
    public final Map<Integer, Target> targets = new HashMap<>();
}
