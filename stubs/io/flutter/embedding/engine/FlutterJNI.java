// Stand-in for Flutter's engine JNI (Flutter's engine is a host, not rebuilt here): it records
// that the default font manager was asked for.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean fontManagerPrefetched;

    /**
     * This only sets a flag; the real FlutterJNI passes the call to the native engine.
     */
    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
