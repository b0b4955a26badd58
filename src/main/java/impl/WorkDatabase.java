/*
 * Owns a single WorkSpecDao and returns that same instance each call.
 */
package impl;

import model.WorkSpecDao;

public final class WorkDatabase {
    private final WorkSpecDao workSpecDao = new WorkSpecDao();

    public WorkSpecDao workSpecDao() {
        return workSpecDao;
    }
}
