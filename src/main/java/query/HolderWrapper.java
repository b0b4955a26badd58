package query;

/**
 * An SQL query to run as written.
 */
public final class HolderWrapper {
    /**
     * Run verbatim: nothing is bound, so any values must already be in the text.
     */
    public final String sql;

    public HolderWrapper(String sql) {
        this.sql = sql;
    }
}
