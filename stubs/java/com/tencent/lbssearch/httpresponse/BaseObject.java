// Stand-in for the Tencent lbssearch SDK's BaseObject (not served): the base type of every result object.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
}
