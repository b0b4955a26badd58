package impl;

import model.WorkSpecDao;

public final class WorkManagerImpl {
    public final WorkSpecDao workSpecDao = new WorkSpecDao();
    public final ForegroundProcessor foregroundProcessor = new ForegroundProcessor();
}
