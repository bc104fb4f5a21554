/*
 * gcj_To_Gps84 first rejects points outside a latitude/longitude box. It then computes the forward
 * shift at the input point and subtracts it. offset turns the two polynomial-and-sine terms into
 * degree shifts using the ellipsoid's meridian and parallel radii.
 */
package com.ixnedor.util;

import com.ixnedor.bean.Gps;

/**
 * Coordinate conversion from GCJ-02 (what the Tencent map and location give) to WGS-84 (what the
 * server stores), with the public GCJ-02 offset formula. Points outside China have no offset and
 * come back unchanged.
 */
public class PositionUtil {
    /** Semi-major axis of the Krasovsky 1940 ellipsoid used by GCJ-02. */
    private static final double A = 6378245.0;
    /** Its first eccentricity squared. */
    private static final double EE = 0.00669342162296594323;

    /**
     * GCJ-02 to WGS-84: the GCJ-02 offset at the given point, taken back from it. Accurate to about
     * a metre, which is the usual one-step inversion.
     */
    public static Gps gcj_To_Gps84(double lat, double lon) {
        if (outOfChina(lat, lon)) {
            return new Gps(lat, lon);
        }
        // The shift is evaluated at the GCJ-02 point, not the unknown WGS-84 one; the small gap
        // between the two points is what leaves the metre-level error.
        double[] offset = offset(lat, lon);
        return new Gps(lat - offset[0], lon - offset[1]);
    }

    /** The GCJ-02 shift (dLat, dLon) in degrees at a WGS-84 point. */
    private static double[] offset(double lat, double lon) {
        // Both terms take coordinates relative to 105°E, 35°N.
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        // magic is 1 - e² sin²φ. The meridian radius of curvature is A(1 - e²)/magic^1.5, and the
        // radius of the parallel circle is A cos φ/√magic.
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The term is a distance in metres; dividing it by the radius times π/180 turns it into
        // degrees.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{dLat, dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    private static boolean outOfChina(double lat, double lon) {
        // The box is rectangular, so neighbouring regions that fall inside it are shifted as well.
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }
}
