package trackselection;

/**
 * A track ranked by its score; the greatest of a group stands for the group.
 */
public final class RankedTrack implements Comparable<RankedTrack> {
    public final int score;

    public RankedTrack(int score) {
        this.score = score;
    }

    /**
     * Ascending by score, so the maximum is the highest score. Equal scores compare as 0.
     */
    public int compareWith(RankedTrack other) {
        return Integer.compare(this.score, other.score);
    }

    @Override
    public int compareTo(RankedTrack other) {
        return compareWith(other);
    }
}
