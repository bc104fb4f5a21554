/*
 * Binds TravelRecordActivity to its layout. The constructor fills the activity's nine view fields
 * by id and attaches debounced click listeners to the passenger and owner tab rows, both
 * forwarding to onViewClicked. The two rows are not activity fields, so their references are kept
 * here for unbind. unbind may run only once; it nulls the activity's fields and then detaches both
 * listeners.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TravelRecordActivity_ViewBinding implements Unbinder {
  private TravelRecordActivity target;

  private View rlTravelPassengerView;
  private View rlTravelOwnerView;

  /**
   * Uses the decor view as the search root, so setContentView must already have run.
   */
  public TravelRecordActivity_ViewBinding(TravelRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong view type makes the lookup throw, naming the field in the message.
   */
  public TravelRecordActivity_ViewBinding(final TravelRecordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_travel_passenger = Utils.findRequiredViewAsType(source, R.id.tv_travel_passenger, "field 'tv_travel_passenger'", TextView.class);
    target.tv_travel_owner = Utils.findRequiredViewAsType(source, R.id.tv_travel_owner, "field 'tv_travel_owner'", TextView.class);
    target.view_travel_passenger = Utils.findRequiredView(source, R.id.view_travel_passenger, "field 'view_travel_passenger'");
    target.view_travel_owner = Utils.findRequiredView(source, R.id.view_travel_owner, "field 'view_travel_owner'");
    target.nearRecyclerView = Utils.findRequiredViewAsType(source, R.id.nearRecyclerView, "field 'nearRecyclerView'", RecyclerView.class);
    target.ll_travel_no_data = Utils.findRequiredViewAsType(source, R.id.ll_travel_no_data, "field 'll_travel_no_data'", LinearLayout.class);
    // Looked up only to attach the listener, so the description names the method rather than a
    // field.
    view = Utils.findRequiredView(source, R.id.rl_travel_passenger, "method 'onViewClicked'");
    rlTravelPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_travel_owner, "method 'onViewClicked'");
    rlTravelOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TravelRecordActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the listener views after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.tv_travel_passenger = null;
    target.tv_travel_owner = null;
    target.view_travel_passenger = null;
    target.view_travel_owner = null;
    target.nearRecyclerView = null;
    target.ll_travel_no_data = null;

    // Listener removal uses the references kept here, because the activity has no fields for these
    // rows.
    rlTravelPassengerView.setOnClickListener(null);
    rlTravelPassengerView = null;
    rlTravelOwnerView.setOnClickListener(null);
    rlTravelOwnerView = null;
  }
}
