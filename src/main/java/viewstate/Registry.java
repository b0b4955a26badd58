/*
 * Holds one TargetIndex, created with the registry and never replaced.
 */
package viewstate;

public final class Registry {
    public final TargetIndex index = new TargetIndex();
}
