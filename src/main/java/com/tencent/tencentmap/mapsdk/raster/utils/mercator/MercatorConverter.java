/*
 * Converts between latitude/longitude in degrees and spherical Web Mercator coordinates in metres,
 * scaled by MercatorPoint.originShift. The two methods are inverses of each other.
 */
package com.tencent.tencentmap.mapsdk.raster.utils.mercator;

import com.tencent.mapsdk.raster.model.LatLng;

public class MercatorConverter {

    public static LatLng toLatLng(MercatorPoint point) {

        // Longitude scales linearly: x = originShift maps back to 180°.
        double lng = point.getMercatorX() / MercatorPoint.originShift * 180.0;
        
        double lat = point.getMercatorY() / MercatorPoint.originShift * 180.0;
        // Inverse Mercator: lat = 2·atan(e^y) − π/2, with y in radians. y = 0 gives 0°.
        lat = 180 / Math.PI * (2 * Math.atan(Math.exp(lat * Math.PI / 180.0)) - Math.PI / 2.0);
        
        return new LatLng(lat, lng);
    }

    public static MercatorPoint fromLatLng(LatLng latlng) {
        double x = latlng.getLongitude() * MercatorPoint.originShift / 180.0;
        
        // Forward Mercator in degrees: ln(tan(45° + lat/2)). The equator gives ln(1) = 0, and ±90°
        // has no finite value.
        double y = Math.log(Math.tan((90 + latlng.getLatitude()) * Math.PI / 360)) / (Math.PI / 180.0);
        
        y = y * MercatorPoint.originShift / 180.0;

        return new MercatorPoint(x, y);
    }

}
