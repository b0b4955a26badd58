// Stand-in for the location SDK's single location request (the SDK and its device are a host, not
// rebuilt here): b() is its timeout, which ends it without a location.
package com.transistorsoft.locationmanager.location;

public class SingleLocationRequest {
    public boolean timedOut;

    public static void b(SingleLocationRequest request) {
        request.timedOut = true;
    }
}
