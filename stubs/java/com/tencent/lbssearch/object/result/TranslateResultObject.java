// Stand-in for the Tencent lbssearch SDK's TranslateResultObject (not served): the converted points, in order.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.ArrayList;
import java.util.List;

public class TranslateResultObject extends BaseObject {
    public List<Location> locations = new ArrayList<>();
}
