package config;

import java.util.Map;

/**
 * The routes that the app ships, route key to address.
 */
public final class GrsRequestConfig {
    public final Map<String, String> routes;

    public GrsRequestConfig(Map<String, String> routes) {
        // Kept as given, not copied; later changes to the map show here.
        this.routes = routes;
    }
}
