package vdrfiles;

import java.io.File;

import paths.VdrPaths;
import storage.PreferenceStore;
import support.ContextHolder;

/**
 * The VDR library on disk, when it was fetched, and who waits for it to load.
 */
public final class VdrLibraryFiles {
    public static final String LIBRARY_FILE = "libVdr.so";

    public final LoadCallback loadCallback;
    public PreferenceStore prefs;
    public String versionNumber;

    public VdrLibraryFiles(LoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    public static boolean libraryExists() {
        // LIB_DIR is joined to the name by plain concatenation, so it must end with a separator.
        // isFile is false for both a missing path and a directory.
        return new File(ContextHolder.applicationContext.getFilesDir(), VdrPaths.LIB_DIR + LIBRARY_FILE).isFile();
    }

    public interface LoadCallback {
        void handleLoadResult(boolean loaded);
    }
}
