package components;

import inject.ProviderHandler;
import inject.ValueProvider;

/**
 * A provider that may arrive later; its handler is told once it does.
 */
public final class OptionalProvider {
    /** The delegate until a provider arrives: it provides nothing. */
    public static final ValueProvider EMPTY = () -> null;

    public ProviderHandler handler;
    /**
     * Volatile so a provider set on one thread is seen by readers on others.
     */
    public volatile ValueProvider delegate = EMPTY;

    public OptionalProvider(ProviderHandler handler) {
        this.handler = handler;
    }
}
