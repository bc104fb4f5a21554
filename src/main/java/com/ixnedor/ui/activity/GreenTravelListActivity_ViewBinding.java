/*
 * Finds the schedule list screen's seven views under a root view and assigns them to the
 * activity's fields; unbind clears the activity reference first and then nulls the same seven
 * fields. No listeners are attached here, so the activity sets its own back-button and list
 * handlers.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GreenTravelListActivity_ViewBinding implements Unbinder {
  private GreenTravelListActivity target;

  public GreenTravelListActivity_ViewBinding(GreenTravelListActivity target) {
    // The decor view is the search root, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public GreenTravelListActivity_ViewBinding(GreenTravelListActivity target, View source) {
    this.target = target;

    target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", ImageView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.im_exchange = Utils.findRequiredViewAsType(source, R.id.im_exchange, "field 'im_exchange'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.travelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travelRecyclerView, "field 'travelRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GreenTravelListActivity target = this.target;
    // Guards against a second unbind once the reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_back = null;
    target.tv_left = null;
    target.im_exchange = null;
    target.tv_right = null;
    target.tv_count = null;
    target.travelRecyclerView = null;
    target.refreshLayout = null;
  }
}
