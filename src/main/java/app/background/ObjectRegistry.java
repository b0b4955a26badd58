package app.background;

import android.os.Handler;

import callbacks.Callback;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The objects shared with the Dart side, by id. Once an object is collected, its id is dropped and
 * the Dart side is told to dispose of it.
 */
public final class ObjectRegistry {
    public final Map<Long, Object> instances = new HashMap<>();
    /**
     * Weak entries do not keep an object alive; strong ones go in instances.
     */
    public final Map<Long, WeakReference<Object>> weakInstances = new HashMap<>();
    /**
     * The reverse of weakInstances, so a reference taken from the queue leads back to its id.
     */
    public final Map<WeakReference<Object>, Long> referenceIds = new HashMap<>();
    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();
    public final Handler handler;
    /** Its target is the messenger that dispose messages go out on. */
    public final Callback finalizationListener;
    public boolean closed;

    public ObjectRegistry(Handler handler, Callback finalizationListener) {
        this.handler = handler;
        this.finalizationListener = finalizationListener;
    }
}
