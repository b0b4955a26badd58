package impl;

import android.content.Context;

import model.WorkSpecDao;
import support.Trackers;

/**
 * The app's work manager: its database of work specs, its foreground work and its trackers.
 */
public final class WorkManagerImpl {
    private static WorkManagerImpl instance;

    public final WorkDatabase workDatabase = new WorkDatabase();
    /**
     * The same DAO that the database hands out.
     */
    public final WorkSpecDao workSpecDao = workDatabase.workSpecDao();
    public final ForegroundProcessor foregroundProcessor = new ForegroundProcessor();
    public final Trackers trackers = new Trackers();

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized WorkManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerImpl();
        }
        return instance;
    }
}
