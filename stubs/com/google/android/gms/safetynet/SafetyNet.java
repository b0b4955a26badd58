// Stand-in for SafetyNet's entry point (not served by the registries here).
package com.google.android.gms.safetynet;

import android.content.Context;

public class SafetyNet {
    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient(context);
    }
}
