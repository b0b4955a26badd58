// Stand-in for the Flutter messaging plugin's job service base (Flutter's engine is a host, not
// rebuilt here): a service with no binding.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class a_2 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
