/*
 * Binds the three view fields of ScheduleNewFragment. The constructor finds each required id in
 * the given view and casts it, and unbind sets the fields back to null.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.ixnedor.widget.MyWebView;
import com.ixnedor.widget.ScrollSwipeRefreshLayout;

public class ScheduleNewFragment_ViewBinding implements Unbinder {
    private ScheduleNewFragment target;

    @UiThread
    public ScheduleNewFragment_ViewBinding(ScheduleNewFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or has another
        // type.
        target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", MyWebView.class);
        target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", ScrollSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ScheduleNewFragment target = this.target;
        // A second unbind throws, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webBase = null;
        target.pbWebBase = null;
        target.refreshLayout = null;
    }
}
