// Stand-in for the Tencent raster map SDK's CameraUpdateFactory (not served).
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.LatLngBounds;

public class CameraUpdateFactory {

    /** A move that centres the camera on the bounds; the padding is kept but nothing is drawn. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds, padding);
    }
}
