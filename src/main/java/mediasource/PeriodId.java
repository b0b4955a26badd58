package mediasource;

/**
 * Names a media period: its period's uid and the window it plays in.
 */
public final class PeriodId {
    /**
     * No equals here, so two PeriodIds are equal only when identical.
     */
    public final Object periodUid;
    public final long windowSequenceNumber;

    public PeriodId(Object periodUid, long windowSequenceNumber) {
        this.periodUid = periodUid;
        this.windowSequenceNumber = windowSequenceNumber;
    }
}
