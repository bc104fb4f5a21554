// Stand-in for the Tencent raster map SDK's Marker (not served): nothing is drawn, but the marker keeps its
// position, title, snippet, rotation and whether its info window is shown, and removes itself from its map.
package com.tencent.mapsdk.raster.model;

import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class Marker {
    private final TencentMap map;
    private LatLng position;
    private String title;
    private String snippet;
    private float rotation;
    private boolean infoWindowShown;

    /** Called by TencentMap.addMarker, which copies the options' current values. */
    public Marker(TencentMap map, MarkerOptions options) {
        // Only the position and title are taken; the icon, anchor and draggable flag are dropped
        // here, whereas the SDK draws the marker with them.
        this.map = map;
        this.position = options.position;
        this.title = options.title;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void remove() {
        infoWindowShown = false;
        map.getMarkers().remove(this);
    }
}
