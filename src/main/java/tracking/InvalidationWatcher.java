package tracking;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import iteration.EntryIterator;
import sqlite.ReleaseCounter;
import sqlite.SqlDatabase;

/**
 * Watches a database's tables for changes: writes flag a table in room_table_modification_log,
 * and a refresh tells the observers of the flagged tables.
 */
public final class InvalidationWatcher {
    public final SqlDatabase database;
    public final ReleaseCounter releaseCounter;
    /**
     * An atomic flag, so compareAndSet lets exactly one thread claim it.
     */
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public final ObserverMap observers = new ObserverMap();
    /**
     * Guarded by the lock of the synchronized ensureInitialized.
     */
    private boolean initialized;

    public InvalidationWatcher(SqlDatabase database, ReleaseCounter releaseCounter) {
        this.database = database;
        this.releaseCounter = releaseCounter;
    }

    /** Creates the modification log once; false while the database is closed. */
    public synchronized boolean ensureInitialized() {
        // A closed database is left untouched and initialized stays false, so a later call tries
        // again.
        if (!database.isOpen()) {
            return false;
        }
        if (!initialized) {
            // A TEMP table exists only for this connection. IF NOT EXISTS makes a repeated create
            // harmless.
            database.database.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log "
                    + "(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            initialized = true;
        }
        return true;
    }

    /**
     * Keeps insertion order, so observers are visited in the order they were added.
     */
    public static final class ObserverMap extends LinkedHashMap<Object, ObserverEntry> {
        public EntryIterator iterator() {
            return new EntryIterator(entrySet().iterator());
        }
    }
}
