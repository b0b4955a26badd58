package mediasource;

/**
 * The window index and period that a media source's events are for.
 */
public final class EventTarget {
    /**
     * The window index the events belong to; fixed along with periodId.
     */
    public final int index;
    public final PeriodId periodId;

    public EventTarget(int index, PeriodId periodId) {
        this.index = index;
        this.periodId = periodId;
    }
}
