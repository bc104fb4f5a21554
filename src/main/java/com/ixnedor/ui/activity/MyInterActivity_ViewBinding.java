/*
 * Wires MyInterActivity's view fields to the views in its layout and sends taps on three text
 * views to its single onViewClicked handler. The one-argument constructor searches from the
 * window's decor view. The two-argument constructor searches from the root it is given, and any
 * missing or mistyped id stops binding with an exception. unbind may run only once; after it, the
 * activity's view fields are null and the three listeners are detached.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyInterActivity_ViewBinding implements Unbinder {
  private MyInterActivity target;

  /**
   * Kept so unbind can detach this view's click listener, which holds a reference to the activity.
   */
  private View tvMyIntersettingView;

  private View myfrView;

  private View tvTotalView;

  @UiThread
  public MyInterActivity_ViewBinding(MyInterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInterActivity_ViewBinding(final MyInterActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the listener, so the error message names both uses when
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_myIntersetting, "field 'tvMyIntersetting' and method 'onViewClicked'");
    target.tvMyIntersetting = Utils.castView(view, R.id.tv_myIntersetting, "field 'tvMyIntersetting'", TextView.class);
    tvMyIntersettingView = view;
    // All three listeners forward the tapped view to the same handler, so onViewClicked must tell
    // them apart by the view's id. The debouncing base class discards a repeat tap that arrives
    // before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myfr, "field 'myfr' and method 'onViewClicked'");
    target.myfr = Utils.castView(view, R.id.myfr, "field 'myfr'", TextView.class);
    myfrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tv_total' and method 'onViewClicked'");
    target.tv_total = Utils.castView(view, R.id.tv_total, "field 'tv_total'", TextView.class);
    tvTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInterActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvMyIntersetting = null;
    target.myfr = null;
    target.refreshLayout = null;
    target.tv_total = null;

    tvMyIntersettingView.setOnClickListener(null);
    tvMyIntersettingView = null;
    myfrView.setOnClickListener(null);
    myfrView = null;
    tvTotalView.setOnClickListener(null);
    tvTotalView = null;
  }
}
