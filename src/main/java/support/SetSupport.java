package support;

import builders.MutableSetBuilder;

public final class SetSupport {
    private SetSupport() {
    }

    /** The set that the builder built. */
    public static MutableSetBuilder build(MutableSetBuilder builder) {
        return builder;
    }
}
