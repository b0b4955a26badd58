// Stand-in for Huawei's VDR manager (the location device and its ephemeris server are a host, not
// rebuilt here): it keeps the listeners it is handed and the ephemeris state the caller sets.
package com.huawei.location.vdr;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class VdrManager {
    private static final VdrManager INSTANCE = new VdrManager();

    public final List<Object> listeners = new ArrayList<>();
    /** With no ephemeris server, nothing is fetched. */
    public EphemerisProvider ephProvider = () -> null;
    public Object currentEphemeris;
    public long ephExpiredTime;
    public final AtomicBoolean updateEphemeris = new AtomicBoolean();

    public static VdrManager getInstance() {
        return INSTANCE;
    }

    public void registerVdrLocationLis(Object listener) {
        listeners.add(listener);
    }

    public interface EphemerisProvider {
        Object fetchEphemeris();
    }
}
