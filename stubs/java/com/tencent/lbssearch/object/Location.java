// Stand-in for the Tencent lbssearch SDK's Location (not served): a latitude/longitude pair in floats.
package com.tencent.lbssearch.object;

public class Location {
    public float lat;
    public float lng;

    public Location(float lat, float lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
