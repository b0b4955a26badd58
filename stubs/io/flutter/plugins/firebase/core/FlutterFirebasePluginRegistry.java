// Stand-in for the Flutter Firebase plugin registry (Flutter's engine is a host, not rebuilt
// here): no plugin is registered, so every app gets an empty map of constants.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;

public class FlutterFirebasePluginRegistry {
    public static Task getPluginConstantsForFirebaseApp(Object app) {
        return Tasks.forResult(new HashMap());
    }
}
