// Stand-in for the Tencent lbssearch SDK's RoutePlanningParam (not served): holds the driving policy names.
package com.tencent.lbssearch.object.param;

public class RoutePlanningParam {

    public enum DrivingPolicy {
        LEAST_DISTANCE
    }
}
