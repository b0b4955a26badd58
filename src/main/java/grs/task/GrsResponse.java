package grs.task;

/**
 * The address a route key resolved to.
 */
public final class GrsResponse {
    public final String key;
    /**
     * Held exactly as resolved; nothing here checks its form.
     */
    public final String url;

    public GrsResponse(String key, String url) {
        this.key = key;
        this.url = url;
    }
}
