package impl;

import work.WorkRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The work running in the foreground, by work spec id, with what its notification shows.
 */
public final class ForegroundProcessor {
    public final Map<String, WorkRequest> foregroundWork = new ConcurrentHashMap<>();

    public void startForeground(String id, WorkRequest request) {
        // A later start with the same id replaces the earlier request. ConcurrentHashMap rejects a
        // null id or request.
        foregroundWork.put(id, request);
    }
}
