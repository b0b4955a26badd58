/*
 * Gets the loaded trackers on success, or the error on failure.
 */
package metadata;

import support.Trackers;

public interface LoaderCallback {
    void onLoaded(Trackers loaded);

    void onFailed(Throwable error);
}
