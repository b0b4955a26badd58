// Stand-in for the location SDK's geofence (the SDK is a host, not rebuilt here): its identifier.
package com.transistorsoft.locationmanager.geofence;

public class TSGeofence {
    public final String identifier;

    public TSGeofence(String identifier) {
        this.identifier = identifier;
    }
}
