package executors;

import android.os.StrictMode;

/**
 * The priority and strict-mode policy that a worker thread runs with.
 */
public final class ThreadConfig {
    /**
     * The priority the worker thread is given, alongside the strict-mode policy.
     */
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public ThreadConfig(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
