/*
 * Maps a work spec to its id string, read directly from the spec.
 */
package convert;

import model.WorkSpec;

public final class WorkSpecConverter {
    private WorkSpecConverter() {
    }

    public static String toId(WorkSpec workSpec) {
        return workSpec.id;
    }
}
