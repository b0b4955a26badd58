package helpers;

/**
 * Where an emoji loader builds its typeface; graphics.TypefaceBuilder does the building.
 */
public final class TypefaceFactory {
}
