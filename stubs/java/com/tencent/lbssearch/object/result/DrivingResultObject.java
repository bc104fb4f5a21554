// Stand-in for the Tencent lbssearch SDK's DrivingResultObject (not served): routes with their polyline,
// distance in metres and duration in minutes.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class DrivingResultObject extends BaseObject {
    public Result result;

    public static class Result {
        public List<Route> routes = new ArrayList<>();
    }

    public static class Route {
        public float distance;
        public int duration;
        public List<Location> polyline = new ArrayList<>();
    }
}
