// Stand-in for the Tencent raster map SDK's PolylineOptions (not served).
package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
    final List<LatLng> points = new ArrayList<>();
    float width;
    int color;
    BitmapDescriptor arrowTexture;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions arrowTexture(BitmapDescriptor arrowTexture) {
        this.arrowTexture = arrowTexture;
        return this;
    }
}
