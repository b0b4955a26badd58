/*
 * Callback told when a ValueProvider becomes available.
 */
package inject;

public interface ProviderHandler {
    void onAvailable(ValueProvider provider);
}
