package trackselection;

/**
 * A video track that selection may pick: the flags say whether it fits the limits and the device,
 * the qualities (bitrate, pixel count and the like) rank it among the others.
 */
public final class VideoCandidate {
    public final boolean withinLimits;
    public final boolean supported;
    /**
     * Boxed, but the constructor takes ints and autoboxes them, so these are never null.
     */
    public final Integer primaryQuality;
    public final Integer secondaryQuality;

    public VideoCandidate(boolean withinLimits, boolean supported, int primaryQuality, int secondaryQuality) {
        this.withinLimits = withinLimits;
        this.supported = supported;
        this.primaryQuality = primaryQuality;
        this.secondaryQuality = secondaryQuality;
    }

    /** A candidate within the limits is preferred, then a supported one. */
    public static int compareByPreference(VideoCandidate a, VideoCandidate b) {
        // false sorts before true, so a candidate within the limits compares greater than one
        // outside them, e.g. compare(inside, outside) is 1.
        int compare = Boolean.compare(a.withinLimits, b.withinLimits);
        return compare != 0 ? compare : Boolean.compare(a.supported, b.supported);
    }
}
