/*
 * Binds ReleaseRecordActivity's four @BindView fields to views found under a root view, and unbind
 * clears them again. The one-argument constructor uses the window's decor view as that root. Each
 * lookup throws when the id is missing or the view has another type, and the quoted text names the
 * field in that error.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReleaseRecordActivity_ViewBinding implements Unbinder {
    private ReleaseRecordActivity target;

    public ReleaseRecordActivity_ViewBinding(ReleaseRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReleaseRecordActivity_ViewBinding(ReleaseRecordActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ReleaseRecordActivity target = this.target;
        // A binding can be cleared once; a second unbind throws because the first one set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
