// Stand-in for the location SDK's polygon geofencing service (the SDK is a host, not rebuilt
// here): it keeps the last location it was handed for each geofence.
package com.transistorsoft.locationmanager.service;

import android.content.Context;
import android.location.Location;

import com.transistorsoft.locationmanager.geofence.TSGeofence;

import java.util.HashMap;
import java.util.Map;

public class PolygonGeofencingService {
    public static final Map<String, Location> lastLocations = new HashMap<>();

    public static void j(Context context, TSGeofence geofence, Location location) {
        lastLocations.put(geofence.identifier, location);
    }
}
