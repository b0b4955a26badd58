package model;

import config.GrsRequestConfig;
import grs.task.GrsResponse;
import tracking.ConstraintsTracker;

/**
 * Resolves route keys. The route server is not reachable here, so a key resolves from the
 * tracker's cached routes, then from the config's shipped ones.
 */
public final class GrsClient {
    public GrsResponse request(ConstraintsTracker tracker, String key, GrsRequestConfig config) {
        // Cached routes win over shipped ones; a key in neither yields null, not an exception.
        String url = tracker.cachedRoutes.get(key);
        if (url == null) {
            url = config.routes.get(key);
        }
        return url == null ? null : new GrsResponse(key, url);
    }
}
