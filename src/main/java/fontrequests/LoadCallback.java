/*
 * Receives either the loaded font object or the error that stopped loading.
 */
package fontrequests;

public interface LoadCallback {
    void onLoaded(Object font);

    void onFailed(Throwable error);
}
