/*
 * Non-instantiable holder of one constant log tag string.
 */
package workers;

public final class LogTags {
    public static final String TAG = "WM-ConstraintTrkngWrkr";

    private LogTags() {
    }
}
