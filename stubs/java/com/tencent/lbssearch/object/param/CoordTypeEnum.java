// Stand-in for the Tencent lbssearch SDK's CoordTypeEnum (not served): the coordinate system of the points
// given to a translate request.
package com.tencent.lbssearch.object.param;

public enum CoordTypeEnum {
    GPS,
    BAIDU
}
