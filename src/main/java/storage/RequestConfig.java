package storage;

/**
 * The request that each step of a batch is handed.
 */
public final class RequestConfig {
    /**
     * The URL is fixed at construction.
     */
    public final String url;

    public RequestConfig(String url) {
        this.url = url;
    }
}
