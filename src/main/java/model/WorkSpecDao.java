package model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stored work specs, by id.
 */
public final class WorkSpecDao {
    /**
     * Unknown ids yield null; a null id throws, since ConcurrentHashMap rejects null keys.
     */
    public final Map<String, WorkSpec> workSpecs = new ConcurrentHashMap<>();

    public WorkSpec getWorkSpec(String id) {
        return workSpecs.get(id);
    }
}
