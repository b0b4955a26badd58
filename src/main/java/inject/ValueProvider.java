/*
 * Supplies a value on demand through get.
 */
package inject;

public interface ValueProvider {
    Object get();
}
