// Stand-in for the Tencent raster map SDK's CameraPosition (not served): the camera target handed to the
// camera-change listener.
package com.tencent.mapsdk.raster.model;

public class CameraPosition {
    private final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }

    public LatLng getTarget() {
        return target;
    }
}
