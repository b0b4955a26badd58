/*
 * Gets either a GrsResponse through onResponse or a failure call with no details.
 */
package callback;

import grs.task.GrsResponse;

public interface GrsCallback {
    void onResponse(GrsResponse response);

    void onFailure();
}
