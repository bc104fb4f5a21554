// Stand-in for the Tencent raster map SDK's Polyline (not served): nothing is drawn, but the line keeps its
// points and removes itself from its map.
package com.tencent.mapsdk.raster.model;

import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final TencentMap map;
    private List<LatLng> points;

    /** Called by TencentMap.addPolyline, which copies the options' current points. */
    public Polyline(TencentMap map, PolylineOptions options) {
        this.map = map;
        this.points = new ArrayList<>(options.points);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        map.getPolylines().remove(this);
    }
}
