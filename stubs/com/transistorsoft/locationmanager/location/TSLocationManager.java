// Stand-in for the location SDK's location manager (the SDK and its device are a host, not rebuilt
// here): f() saves the editor's pending state, d() stops the updates.
package com.transistorsoft.locationmanager.location;

import android.content.SharedPreferences;

public class TSLocationManager {
    public boolean stopped;

    public static void f(SharedPreferences.Editor editor) {
        editor.apply();
    }

    public static void d(TSLocationManager manager) {
        manager.stopped = true;
    }
}
