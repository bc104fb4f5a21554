/*
 * Replaces the layout's check for whether its content can still scroll up, so the refresh gesture
 * goes through only once the view given to setViewGroup is at its top; with no view set, the base
 * class's check applies.
 */
package com.ixnedor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout whose pull-to-refresh only starts while the scrolling view given to
 * setViewGroup (the page's WebView) is at its top.
 */
public class ScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    private ViewGroup viewGroup;

    public ScrollSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean canChildScrollUp() {
        if (viewGroup != null) {
            // Either test counts as not at the top: a positive scroll offset, or the view
            // reporting it can still scroll toward the top (direction -1).
            return viewGroup.getScrollY() > 0 || viewGroup.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
