package maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mapsupport.MapHandle;

/**
 * Hears the map's marker events and keeps them, in order, for its owner; info windows stay the
 * map's own.
 */
public final class MarkerController extends MapHandle implements GoogleMap.OnInfoWindowClickListener,
        GoogleMap.OnInfoWindowLongClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener,
        GoogleMap.InfoWindowAdapter {
    /**
     * One entry per event, as "name:markerId", in the order the map delivered them; nothing here
     * clears it, so it grows for the controller's life.
     */
    public final List<String> events = new ArrayList<>();

    private void record(String event, Marker marker) {
        events.add(event + ":" + marker.getId());
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        record("infoWindowClick", marker);
    }

    @Override
    public void onInfoWindowLongClick(Marker marker) {
        record("infoWindowLongClick", marker);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        record("markerClick", marker);
        // false keeps the map's own response: centre on the marker and show its window
        return false;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        record("dragStart", marker);
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        record("drag", marker);
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        record("dragEnd", marker);
    }

    /**
     * Returning null from both views leaves the map drawing its default info window.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
