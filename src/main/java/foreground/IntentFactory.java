/*
 * Builds the intent that starts foreground work for one work spec.
 */
package foreground;

import android.content.Context;
import android.content.Intent;

import work.WorkRequest;

public final class IntentFactory {
    public static final String ACTION_START_FOREGROUND = "ACTION_START_FOREGROUND";

    private IntentFactory() {
    }

    /** Asks the app's foreground service to show the work's notification. */
    public static Intent createStartForegroundIntent(Context context, String workSpecId, WorkRequest request) {
        // setPackage limits delivery to this app; the extras carry the work spec id, the request's
        // notification id and its notification object.
        return new Intent(ACTION_START_FOREGROUND)
                .setPackage(context.getPackageName())
                .putExtra("KEY_WORKSPEC_ID", workSpecId)
                .putExtra("KEY_NOTIFICATION_ID", request.notificationId)
                .putExtra("KEY_NOTIFICATION", request.notification);
    }
}
