/*
 * Finds the profit screen's views under a root view and stores them in the activity's fields. It
 * then routes taps on five views, two radio buttons and three rows, to the activity's single
 * onViewClicked. The binding also holds the listened-to views itself so unbind can detach them,
 * since the rows have no activity field. A missing or mistyped view makes the constructor throw,
 * and a second unbind throws as well.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the ProfitDetailActivity views and sends their clicks to onViewClicked.
 */
public class ProfitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null to mark the bindings as cleared.
   */
  private ProfitDetailActivity target;
  private View rbtProfitDetailsView;
  private View rbtProfitRecordsView;
  private View flCashMoneyView;
  private View rlTravelOwnerView;
  private View rlTravelPassengerView;

  public ProfitDetailActivity_ViewBinding(ProfitDetailActivity target) {
    // Searches the whole window from its decor view, which requires the content layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public ProfitDetailActivity_ViewBinding(final ProfitDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_totalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tv_totalMoney'", TextView.class);
    target.tvCashMoney = Utils.findRequiredViewAsType(source, R.id.tv_cashMoney, "field 'tvCashMoney'", TextView.class);
    target.tvTodayYuan = Utils.findRequiredViewAsType(source, R.id.tv_todayYuan, "field 'tvTodayYuan'", TextView.class);
    target.tvServenYuan = Utils.findRequiredViewAsType(source, R.id.tv_servenYuan, "field 'tvServenYuan'", TextView.class);
    target.tvMonthYuan = Utils.findRequiredViewAsType(source, R.id.tv_monthYuan, "field 'tvMonthYuan'", TextView.class);
    // The description names both the field and the click method, so the exception for a missing id
    // says what needed the view.
    view = Utils.findRequiredView(source, R.id.rbt_profitDetails, "field 'rbtProfitDetails' and method 'onViewClicked'");
    target.rbtProfitDetails = Utils.castView(view, R.id.rbt_profitDetails, "field 'rbtProfitDetails'", RadioButton.class);
    rbtProfitDetailsView = view;
    // A click listener on a RadioButton runs on every tap, even on the button that is already
    // checked, so onViewClicked also sees repeated taps on the same tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_profitRecords, "field 'rbtProfitRecords' and method 'onViewClicked'");
    target.rbtProfitRecords = Utils.castView(view, R.id.rbt_profitRecords, "field 'rbtProfitRecords'", RadioButton.class);
    rbtProfitRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and its SmartRefreshLayout container are bound as typed fields; a layout that uses
    // other view types fails here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_travel_owner = Utils.findRequiredViewAsType(source, R.id.tv_travel_owner, "field 'tv_travel_owner'", TextView.class);
    target.tv_travel_passenger = Utils.findRequiredViewAsType(source, R.id.tv_travel_passenger, "field 'tv_travel_passenger'", TextView.class);
    // The two travel indicator views are bound as plain View, so any view type in the layout is
    // accepted.
    target.view_travel_owner = Utils.findRequiredViewAsType(source, R.id.view_travel_owner, "field 'view_travel_owner'", View.class);
    target.view_travel_passenger = Utils.findRequiredViewAsType(source, R.id.view_travel_passenger, "field 'view_travel_passenger'", View.class);
    // The cash row and both travel rows are bound for clicks only, and the activity reaches them
    // only as the argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.fl_cashMoney, "method 'onViewClicked'");
    flCashMoneyView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_travel_passenger, "method 'onViewClicked'");
    rlTravelPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfitDetailActivity target = this.target;
    // Cleared before the fields, so a repeated unbind throws IllegalStateException instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_totalMoney = null;
    target.tvCashMoney = null;
    target.tvTodayYuan = null;
    target.tvServenYuan = null;
    target.tvMonthYuan = null;
    target.rbtProfitDetails = null;
    target.rbtProfitRecords = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tv_travel_owner = null;
    target.tv_travel_passenger = null;
    target.view_travel_owner = null;
    target.view_travel_passenger = null;

    // Removing the listeners releases the anonymous classes that capture the activity; the
    // binding's own references are cleared afterwards.
    rbtProfitDetailsView.setOnClickListener(null);
    rbtProfitDetailsView = null;
    rbtProfitRecordsView.setOnClickListener(null);
    rbtProfitRecordsView = null;
    flCashMoneyView.setOnClickListener(null);
    flCashMoneyView = null;
    rlTravelOwnerView.setOnClickListener(null);
    rlTravelOwnerView = null;
    rlTravelPassengerView.setOnClickListener(null);
    rlTravelPassengerView = null;
  }
}
