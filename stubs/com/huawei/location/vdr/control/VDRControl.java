// Stand-in for Huawei's VDR capability check (the location device is a host, not rebuilt here).
// No VDR device is present unless a test sets one.
package com.huawei.location.vdr.control;

public class VDRControl {
    public static boolean deviceSupportsVdr;

    public boolean isSupport(Object request) {
        return deviceSupportsVdr && request != null;
    }
}
