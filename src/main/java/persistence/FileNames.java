package persistence;

/**
 * A report name's first PREFIX_LENGTH characters are its session id.
 */
public final class FileNames {
    /** Length of the session id that report file names start with. */
    public static final int PREFIX_LENGTH = 32;

    private FileNames() {
    }
}
