package vdrcall;

import com.huawei.location.vdr.VdrManager;

/**
 * A location request served with VDR updates once the device supports it.
 */
public final class VdrUpdatesCall {
    public final String transactionId;
    public final Object request;
    /**
     * Not final and left null by the constructor; it is only set after construction.
     */
    public VdrManager vdrManager;

    public VdrUpdatesCall(String transactionId, Object request) {
        this.transactionId = transactionId;
        this.request = request;
    }
}
