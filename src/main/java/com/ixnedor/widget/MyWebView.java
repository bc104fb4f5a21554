/*
 * Adds nothing to WebView itself; the two constructors pass straight to the platform ones, so the
 * view can be created in code or inflated from XML.
 */
package com.ixnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the app's web containers. Pages are set up by the screens that hold it; the
 * ScrollSwipeRefreshLayout around it reads its vertical scroll to decide when a pull may refresh.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
