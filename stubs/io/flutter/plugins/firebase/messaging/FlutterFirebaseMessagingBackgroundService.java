// Stand-in for the Flutter messaging plugin's background service (Flutter's engine is a host, not
// rebuilt here). It queues messages until Dart starts; its executor keeps each message handed to Dart and says when Dart is done with it.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public class FlutterFirebaseMessagingBackgroundService extends a_2 {
    public static final BackgroundExecutor i = new BackgroundExecutor();
    /** Messages waiting for the Dart isolate to start. */
    public static final List<Intent> h = new ArrayList<>();

    public static class BackgroundExecutor {
        /** Whether the Dart isolate has started. */
        public final AtomicBoolean b = new AtomicBoolean();
        public final List<Intent> delivered = new ArrayList<>();

        public void I(Intent intent, CountDownLatch latch) {
            delivered.add(intent);
            if (latch != null) {
                latch.countDown();
            }
        }
    }
}
