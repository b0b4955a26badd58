package persistence;

import java.io.File;

/**
 * Files kept under one root folder, one subfolder a session.
 */
public final class FileStore {
    public final File root;

    public FileStore(File root) {
        this.root = root;
    }

    /** The named file in the session's folder; the folder is created when missing. */
    public File getSessionFile(String sessionId, String name) {
        File dir = new File(root, sessionId);
        // mkdirs also makes a missing root, and leaves an existing folder as it is.
        dir.mkdirs();
        return new File(dir, name);
    }
}
