/*
 * Immutable holder of the FontMetadataLoader for a provider's font.
 */
package fontmetadata;

public final class FontConfig {
    public final FontMetadataLoader loader;

    public FontConfig(FontMetadataLoader loader) {
        this.loader = loader;
    }
}
