package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import query.HolderWrapper;

/**
 * An Android SQLite database, with the lock that keeps it from closing under a reader. It opens
 * writable, so it is its own open helper and writable database.
 */
public final class SqlDatabase {
    public final SQLiteDatabase database;
    /**
     * Many threads may hold the read lock together, while a write holder excludes them all.
     */
    public final ReentrantReadWriteLock closeLock = new ReentrantReadWriteLock();

    public SqlDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns itself, so code written against an open helper reaches this same object.
     */
    public SqlDatabase getOpenHelper() {
        return this;
    }

    /**
     * Returns itself, since the database is already open for writing.
     */
    public SqlDatabase getWritableDatabase() {
        return this;
    }

    public boolean isOpen() {
        return database.isOpen();
    }

    public Cursor query(HolderWrapper query, Object cancellationSignal) {
        return database.rawQuery(query.sql, null);
    }

    public boolean inTransaction() {
        return database.inTransaction();
    }

    /**
     * Transactions may nest. Each begin needs its own end, and the work commits only if marked
     * successful before the end. Otherwise it rolls back.
     */
    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
