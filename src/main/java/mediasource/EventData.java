package mediasource;

/**
 * What a media source event carries: the kind of data it loaded and when.
 */
public final class EventData {
    /**
     * The data kind's codes belong to the caller; nothing here checks them.
     */
    public final int dataType;
    public final long mediaTimeMs;

    public EventData(int dataType, long mediaTimeMs) {
        this.dataType = dataType;
        this.mediaTimeMs = mediaTimeMs;
    }
}
