/*
 * Holds one process-wide concurrent map that is shared through a static field.
 */
package credential;

import java.util.concurrent.ConcurrentHashMap;

public abstract class CredentialCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
}
