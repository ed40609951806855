// Stand-in for Google Play services maps' GoogleMap. A map is a renderer: this one draws nothing and
// keeps what the code puts on it (markers, circles, camera, the open info window), so a run or a
// test reads them back, and it calls the code's listeners when the host clicks a marker, an info
// window or the map (clickMarker / clickInfoWindow / clickMap), as a touch on the real map would.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private boolean myLocationEnabled;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClick;
    private OnInfoWindowClickListener onInfoWindowClick;
    private OnMapClickListener onMapClick;
    private Marker infoWindowMarker;
    private View infoWindow;

    GoogleMap() {}

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        infoWindowMarker = null;
        infoWindow = null;
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target != null ? update.target : camera.target,
                Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
    }

    /**
     * Moves the camera at once, with no animation, unlike the real map, which animates the move
     * over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() { return camera; }
    public UiSettings getUiSettings() { return uiSettings; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    /**
     * Stores the flag without checking location permission, unlike the real map, which throws
     * SecurityException when that permission has not been granted.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { onMarkerClick = listener; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { onInfoWindowClick = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { onMapClick = listener; }

    // What the map holds, for the host and tests.
    public List<Marker> getMarkers() { return Collections.unmodifiableList(markers); }
    public List<Circle> getCircles() { return Collections.unmodifiableList(circles); }
    public Marker getInfoWindowMarker() { return infoWindowMarker; }
    /** The view the info window adapter gave for the open info window (null without an adapter). */
    public View getInfoWindow() { return infoWindow; }

    public void showInfoWindow(Marker marker) {
        infoWindowMarker = marker;
        infoWindow = null;
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindow == null) infoWindow = infoWindowAdapter.getInfoContents(marker);
        }
    }

    public void remove(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindow = null;
        }
        markers.remove(marker);
    }

    // A touch on the map, from the host: the listener first; unless it consumes the click, the
    // map centres on the marker and opens its info window.
    public void clickMarker(Marker marker) {
        if (onMarkerClick != null && onMarkerClick.onMarkerClick(marker)) return;
        moveCamera(new CameraUpdate(marker.getPosition(), Float.NaN));
        marker.showInfoWindow();
    }

    public void clickInfoWindow() {
        if (infoWindowMarker != null && onInfoWindowClick != null) onInfoWindowClick.onInfoWindowClick(infoWindowMarker);
    }

    public void clickMap(LatLng latLng) {
        infoWindowMarker = null;
        infoWindow = null;
        if (onMapClick != null) onMapClick.onMapClick(latLng);
    }
}
