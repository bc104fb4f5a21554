/*
 * Copies latitude and longitude from a Tencent location fix into a raster-map LatLng, with no
 * coordinate conversion.
 */
package com.ixnedor.util;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;

/**
 * Turns a Tencent location fix into a map position.
 */
public class TencentUtil {

    public static LatLng of(TencentLocation location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }
}
