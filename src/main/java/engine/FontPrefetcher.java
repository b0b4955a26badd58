package engine;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Warms up the engine's default font manager before the first frame needs it.
 */
public final class FontPrefetcher {
    /**
     * The engine's JNI bridge that the font manager is warmed through.
     */
    public final FlutterJNI flutterJni;

    public FontPrefetcher(FlutterJNI flutterJni) {
        this.flutterJni = flutterJni;
    }
}
