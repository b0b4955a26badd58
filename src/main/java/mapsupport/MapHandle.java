package mapsupport;

/**
 * Something that controls a map once the map exists.
 */
public abstract class MapHandle {
    /**
     * Untyped and null until the map exists; users cast it themselves.
     */
    public Object googleMap;
}
