// Stand-in for the location SDK's delayed event (the SDK is a host, not rebuilt here): it records
// each run, with its context and kind.
package com.transistorsoft.locationmanager.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements Runnable {
    public static final List<a_2> fired = new ArrayList<>();

    public final Context context;
    public final int kind;

    public a_2(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        fired.add(this);
    }
}
