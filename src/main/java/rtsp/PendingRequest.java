package rtsp;

import android.net.Uri;

/**
 * A request sent and not yet answered.
 */
public final class PendingRequest {
    /**
     * Kept until answered, so a reply can be matched to its request.
     */
    public final int method;
    public final Uri uri;
    public final Headers headers;

    public PendingRequest(int method, Uri uri, Headers headers) {
        this.method = method;
        this.uri = uri;
        this.headers = headers;
    }
}
