package callback;

/**
 * Told whether a component refresh brought a new component.
 */
public final class TypefaceFactory {
    /**
     * Null until the first refresh reports; then true or false.
     */
    public Boolean updated;

    public void onRefreshed(boolean updated) {
        this.updated = updated;
    }
}
