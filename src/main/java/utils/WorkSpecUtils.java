/*
 * Wraps one WorkSpec in Collections.singletonList, an immutable one-element list that also accepts
 * null.
 */
package utils;

import java.util.Collections;
import java.util.List;

import model.WorkSpec;

public final class WorkSpecUtils {
    private WorkSpecUtils() {
    }

    public static List<WorkSpec> listOf(WorkSpec workSpec) {
        return Collections.singletonList(workSpec);
    }
}
