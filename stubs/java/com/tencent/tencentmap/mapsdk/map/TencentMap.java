// Stand-in for the Tencent raster map SDK's TencentMap (not served): draws nothing, but keeps the markers and
// polylines added and the camera target and zoom. Every camera move applies at once and calls the
// camera-change listener's onCameraChange and onCameraChangeFinish. A test can read getMarkers(),
// getPolylines(), getCameraTarget() and getZoom(), and can simulate a user drag with dragTo(LatLng).
package com.tencent.tencentmap.mapsdk.map;

import android.view.View;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        void onInfoWindowDettached(Marker marker, View view);
    }

    public interface OnMapCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private LatLng cameraTarget;
    private int zoom = 10;
    private boolean loaded;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;

    TencentMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * The move is instant here, with no animation as in the SDK.
     */
    public void animateTo(LatLng target) {
        moveTo(target, zoom);
    }

    /**
     * The move is instant and onFinish runs before this returns; the SDK animates over durationMs
     * and calls onFinish at the end, or onCancel if interrupted.
     */
    public void animateTo(LatLng target, long durationMs, CancelableCallback callback) {
        moveTo(target, zoom);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Centres the camera on the middle of the update's bounds. */
    public void moveCamera(CameraUpdate update) {
        // The zoom is kept and the padding ignored, so only the centre changes; the SDK's bounds
        // update also zooms so the whole box fits within the padding.
        LatLngBounds bounds = update.bounds;
        LatLng sw = bounds.getSouthwest();
        LatLng ne = bounds.getNortheast();
        moveTo(new LatLng((sw.getLatitude() + ne.getLatitude()) / 2, (sw.getLongitude() + ne.getLongitude()) / 2), zoom);
    }

    public void setCenter(LatLng target) {
        moveTo(target, zoom);
    }

    public void setZoom(int zoom) {
        moveTo(cameraTarget, zoom);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        // The adapter is stored but never called, unlike the SDK, which asks it for the view when
        // a marker's info window is shown.
        infoWindowAdapter = adapter;
    }

    public void setOnMapCameraChangeListener(OnMapCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** The listener is called once the map view is attached, or at once if it already is. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
        if (loaded && listener != null) {
            listener.onMapLoaded();
        }
    }

    /** For tests: the live list of markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return markers;
    }

    /** For tests: the live list of polylines on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return polylines;
    }

    /** For tests: the camera target, or null before the camera was first moved. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    /** For tests: the zoom level. */
    public int getZoom() {
        return zoom;
    }

    /** For tests: what a user's drag does, moving the camera to target and calling the camera listener. */
    public void dragTo(LatLng target) {
        moveTo(target, zoom);
    }

    void onAttached() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        }
    }

    private void moveTo(LatLng target, int newZoom) {
        cameraTarget = target;
        zoom = newZoom;
        if (cameraChangeListener != null) {
            CameraPosition position = new CameraPosition(target);
            cameraChangeListener.onCameraChange(position);
            cameraChangeListener.onCameraChangeFinish(position);
        }
    }
}
