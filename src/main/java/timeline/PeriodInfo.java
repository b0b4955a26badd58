package timeline;

/**
 * Scratch space for a period's details while a timeline is read.
 */
public final class PeriodInfo {
    /**
     * Scratch space, so the values hold only until the next period is read into it.
     */
    public Object uid;
    public long durationMs;
}
