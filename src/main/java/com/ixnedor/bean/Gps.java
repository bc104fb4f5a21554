/*
 * Both values are fixed by the constructor, since there are no setters.
 */
package com.ixnedor.bean;

/**
 * A latitude/longitude pair in one coordinate system, as PositionUtil answers it.
 */
public class Gps {
    private double wgLat;
    private double wgLon;

    public Gps(double wgLat, double wgLon) {
        this.wgLat = wgLat;
        this.wgLon = wgLon;
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }
}
