/*
 * Forwards each load outcome unchanged to the wrapped LoadCallback.
 */
package fontmetadata;

import java.util.concurrent.ThreadPoolExecutor;

import fontrequests.LoadCallback;

/**
 * Hands the load's outcome to the callback, then shuts the loading executor down.
 */
public final class LoadCallbackBridge {
    public final LoadCallback callback;
    public final ThreadPoolExecutor executor;

    public LoadCallbackBridge(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    public void onLoaded(Object font) {
        try {
            callback.onLoaded(font);
        } finally {
            executor.shutdown();
        }
    }

    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
