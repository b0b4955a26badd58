package base;

/**
 * Names the source that a credential was built from.
 */
public abstract class SourceNameProvider {
    public abstract String getSourceName();
}
