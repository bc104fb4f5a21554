/*
 * Connects CommonRouterActivity's bound fields and its onViewClicked handler to views in a layout,
 * and undoes that in unbind. The constructor looks up each view by id and fails if one is absent
 * or of the wrong type. The two clickable views are kept in fields so unbind can remove their
 * listeners. unbind may run only once, after which the activity's view fields are null.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommonRouterActivity_ViewBinding implements Unbinder {
  private CommonRouterActivity target;

  private View view7f0901a0;

  private View view7f090458;

  public CommonRouterActivity_ViewBinding(CommonRouterActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommonRouterActivity_ViewBinding(final CommonRouterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.flCommonroute = Utils.findRequiredViewAsType(source, R.id.fl_commonroute, "field 'flCommonroute'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rl_no_common_router = Utils.findRequiredViewAsType(source, R.id.rl_no_common_router, "field 'rl_no_common_router'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_router, "method 'onViewClicked'");
    view7f0901a0 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap does not, for example, open AddRouterActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_router_add, "method 'onViewClicked'");
    view7f090458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonRouterActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flCommonroute = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.rl_no_common_router = null;

    // Removing the listeners stops the views from holding the activity through these anonymous
    // listeners.
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f090458.setOnClickListener(null);
    view7f090458 = null;
  }
}
