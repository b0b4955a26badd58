// Small replacement for Huawei's common Logger (no registry serves it): logs through android.util.Log.
package com.huawei.hms.framework.common;

import android.util.Log;

public class Logger {
    public static void v(String tag, Object message) {
        Log.v(tag, String.valueOf(message));
    }

    public static void w(String tag, String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }
}
