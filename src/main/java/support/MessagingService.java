package support;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * An intent that the messaging service processes, and the source its processing completes.
 */
public final class MessagingService {
    public final Intent intent;
    /**
     * Created with the object, so processing can complete it later. Its task completes at most
     * once, and setting a second result throws.
     */
    public final TaskCompletionSource resultSource = new TaskCompletionSource();

    public MessagingService(Intent intent) {
        this.intent = intent;
    }
}
