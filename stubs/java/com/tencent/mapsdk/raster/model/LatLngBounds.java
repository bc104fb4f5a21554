// Stand-in for the Tencent raster map SDK's LatLngBounds (not served): the box spanned by two corner points,
// given in any order.
package com.tencent.mapsdk.raster.model;

public class LatLngBounds {
    private final LatLng southwest;
    private final LatLng northeast;

    public LatLngBounds(LatLng corner1, LatLng corner2) {
        southwest = new LatLng(Math.min(corner1.getLatitude(), corner2.getLatitude()),
                Math.min(corner1.getLongitude(), corner2.getLongitude()));
        northeast = new LatLng(Math.max(corner1.getLatitude(), corner2.getLatitude()),
                Math.max(corner1.getLongitude(), corner2.getLongitude()));
    }

    public LatLng getSouthwest() {
        return southwest;
    }

    public LatLng getNortheast() {
        return northeast;
    }
}
