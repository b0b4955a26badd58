// Stand-in for SafetyNet's client (not served by the registries here): the context it serves.
package com.google.android.gms.safetynet;

import android.content.Context;

public class SafetyNetClient {
    public final Context context;

    public SafetyNetClient(Context context) {
        this.context = context;
    }
}
