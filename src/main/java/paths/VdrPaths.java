package paths;

import java.io.File;

/**
 * LIB_DIR ends with a separator, so a file name appends directly, as in vdr/lib/name.
 */
public final class VdrPaths {
    /** The VDR library's folder, under the app's files. */
    public static final String LIB_DIR = "vdr" + File.separator + "lib" + File.separator;

    private VdrPaths() {
    }
}
