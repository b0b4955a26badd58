// Stand-in for the location SDK's crash reporter (the SDK is a host, not rebuilt here): a() marks
// the pending report sent.
package com.transistorsoft.locationmanager.crash;

public class a_2 {
    public boolean sent;

    public static void a(a_2 report) {
        report.sent = true;
    }
}
