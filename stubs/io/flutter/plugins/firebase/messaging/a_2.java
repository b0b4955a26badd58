// Stand-in for the Flutter messaging plugin's job service base (Flutter's engine is a host, not
// rebuilt here): a service with no binding, its job engine (a), its own queue of work (e), and c(),
// told when the queue is drained.
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

import jobs.JobEngine;

public class a_2 extends Service {
    public JobEngine a;
    public final ArrayList e = new ArrayList();
    public int drained;

    public void c() {
        drained++;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
