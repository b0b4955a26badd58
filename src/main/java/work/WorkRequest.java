package work;

import android.app.Notification;

/**
 * What a worker shows while it runs in the foreground.
 */
public final class WorkRequest {
    /**
     * Both fields are fixed at construction.
     */
    public final int notificationId;
    public final Notification notification;

    public WorkRequest(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }
}
