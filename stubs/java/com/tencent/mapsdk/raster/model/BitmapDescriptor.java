// Stand-in for the Tencent raster map SDK's BitmapDescriptor (not served): names an icon; nothing is drawn.
package com.tencent.mapsdk.raster.model;

public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
