// Stand-in for the Tencent lbssearch SDK's HttpResponseListener (not served): told on the main looper when a
// request is answered.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener {
    void onSuccess(int statusCode, BaseObject object);

    void onFailure(int statusCode, String responseString, Throwable throwable);
}
