package sqlite;

/**
 * Clears the invalidated flags of a database's room_table_modification_log once a refresh has
 * reported them.
 */
public final class ReleaseCounter {
    public final SqlDatabase database;

    public ReleaseCounter(SqlDatabase database) {
        this.database = database;
    }

    public void release() {
        // Resets every flagged row in one statement. Rows already at 0 are left alone.
        database.database.execSQL("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
    }
}
