// Small replacement for Huawei's common IoUtils (no registry serves it): closes quietly.
package com.huawei.hms.framework.common;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
    public static void closeSecure(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // closing is best effort
            }
        }
    }
}
