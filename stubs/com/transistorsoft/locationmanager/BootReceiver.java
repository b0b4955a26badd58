// Stand-in for the location SDK's boot receiver (the SDK is a host, not rebuilt here): it keeps
// each boot intent it is handed.
package com.transistorsoft.locationmanager;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class BootReceiver {
    public final List<Intent> received = new ArrayList<>();

    public static void a(BootReceiver receiver, Context context, Intent intent) {
        receiver.received.add(intent);
    }
}
