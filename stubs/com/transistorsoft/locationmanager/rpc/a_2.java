// Stand-in for the location SDK's remote procedure call (the SDK is a host, not rebuilt here): b()
// marks it run.
package com.transistorsoft.locationmanager.rpc;

public class a_2 {
    public boolean ran;

    public static void b(a_2 call) {
        call.ran = true;
    }
}
