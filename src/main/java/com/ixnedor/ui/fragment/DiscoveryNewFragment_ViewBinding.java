/*
 * Binds the web view, its progress bar and the refresh layout into the new discovery fragment's
 * fields, failing if any of those ids is missing from the layout. unbind nulls the fields and
 * throws on a second call.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.ixnedor.widget.MyWebView;
import com.ixnedor.widget.ScrollSwipeRefreshLayout;

public class DiscoveryNewFragment_ViewBinding implements Unbinder {
    private DiscoveryNewFragment target;

    public DiscoveryNewFragment_ViewBinding(DiscoveryNewFragment target, View source) {
        this.target = target;

        target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", MyWebView.class);
        target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", ScrollSwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        DiscoveryNewFragment target = this.target;
        // The target is cleared before the fields, so only the first call does any work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webBase = null;
        target.pbWebBase = null;
        target.refreshLayout = null;
    }
}
