// Stand-in for Huawei's location log (no registry serves it): logs through android.util.Log.
package com.huawei.hms.support.api.location.common;

import android.util.Log;

public class HMSLocationLog {
    public static void i(String tag, String transactionId, String message) {
        Log.i(tag, transactionId + " " + message);
    }
}
