/*
 * Fills the fragment's view fields from an inflated layout and wires nine clickable views to one
 * handler, then undoes all of it on unbind. The constructor looks each id up in the source view,
 * casts it to the field's type and assigns it to the target. For clickable ids it also keeps the
 * View in a private field and installs a debouncing listener that calls target.onViewClicked with
 * the tapped view, so the handler must tell the views apart by their id. unbind must run once,
 * after the constructor: it nulls every target field and detaches every listener, so the fragment
 * no longer holds the old view tree.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the ScheduleFragment views and sends their clicks to onViewClicked.
 */
public class ScheduleFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private ScheduleFragment target;
  /**
   * Kept only so unbind can detach the listener set on this view. The same holds for the eight
   * fields below; four of them have no matching field in the fragment.
   */
  private View tvOwnerOrpassengerView;
  private View tvCommonRouteView;
  private View rlNoTravelView;
  private View ivScheduleMsgView;
  private View tvScheduleSelectSexView;
  private View tvTravelRecordView;
  private View flScheduleMessageView;
  private View btnManagerMaView;
  private View btnManagerFlowView;

  /**
   * source is the root of the inflated layout and every id below must be found inside it. If an id
   * is missing or has the wrong type, Butterknife's lookup throws and the binding fails, so a
   * layout change that removes or retypes one of these ids breaks the fragment when it is bound.
   */
  public ScheduleFragment_ViewBinding(final ScheduleFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and is used only in the error message when the id is missing
    // or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click handler, hence the combined description;
    // castView then checks the type before the field is set.
    view = Utils.findRequiredView(source, R.id.tv_ownerOrpassenger, "field 'tvOwnerOrpassenger' and method 'onViewClicked'");
    target.tvOwnerOrpassenger = Utils.castView(view, R.id.tv_ownerOrpassenger, "field 'tvOwnerOrpassenger'", TextView.class);
    tvOwnerOrpassengerView = view;
    // Butterknife's DebouncingOnClickListener shares one enabled flag among all its instances and
    // re-enables it on the next main-thread post. Two quick taps, even on different bound views,
    // therefore reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_identity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'iv_identity'", ImageView.class);
    target.rl_carpool_information = Utils.findRequiredViewAsType(source, R.id.rl_carpool_information, "field 'rl_carpool_information'", RelativeLayout.class);
    target.cardView_Schedule = Utils.findRequiredViewAsType(source, R.id.cardView_Schedule, "field 'cardView_Schedule'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_common_route, "field 'tv_common_route' and method 'onViewClicked'");
    target.tv_common_route = Utils.castView(view, R.id.tv_common_route, "field 'tv_common_route'", TextView.class);
    tvCommonRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_no_travel, "field 'rl_no_travel' and method 'onViewClicked'");
    target.rl_no_travel = Utils.castView(view, R.id.rl_no_travel, "field 'rl_no_travel'", RelativeLayout.class);
    rlNoTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_my_travel = Utils.findRequiredViewAsType(source, R.id.rl_my_travel, "field 'rl_my_travel'", RelativeLayout.class);
    target.imCarpoolInformation = Utils.findRequiredViewAsType(source, R.id.im_carpool_information, "field 'imCarpoolInformation'", ImageView.class);
    target.tv_no_travel = Utils.findRequiredViewAsType(source, R.id.tv_no_travel, "field 'tv_no_travel'", TextView.class);
    // The three lists are only located here; no adapter or layout manager is attached in this
    // binding.
    target.mySdlRecyclerView = Utils.findRequiredViewAsType(source, R.id.mySdlRecyclerView, "field 'mySdlRecyclerView'", RecyclerView.class);
    target.myOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.myOrderRecyclerView, "field 'myOrderRecyclerView'", RecyclerView.class);
    target.nearRecyclerView = Utils.findRequiredViewAsType(source, R.id.nearRecyclerView, "field 'nearRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_schedule_msg, "field 'iv_schedule_msg' and method 'onViewClicked'");
    target.iv_schedule_msg = Utils.castView(view, R.id.iv_schedule_msg, "field 'iv_schedule_msg'", ImageView.class);
    ivScheduleMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_schedule_nearby = Utils.findRequiredViewAsType(source, R.id.tv_schedule_nearby, "field 'tv_schedule_nearby'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_schedule_select_sex, "field 'tv_schedule_select_sex' and method 'onViewClicked'");
    target.tv_schedule_select_sex = Utils.castView(view, R.id.tv_schedule_select_sex, "field 'tv_schedule_select_sex'", TextView.class);
    tvScheduleSelectSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvScheduleMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_schedule_message_count, "field 'tvScheduleMessageCount'", TextView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_myOrder, "field 'llMyOrder'", LinearLayout.class);
    target.vp_mysdl = Utils.findRequiredViewAsType(source, R.id.vp_mysdl, "field 'vp_mysdl'", ViewPager.class);
    target.ll_point_group = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'll_point_group'", LinearLayout.class);
    // This view and the three after it have no field on the fragment. They are found only to
    // receive clicks, so the description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.tv_travel_record, "method 'onViewClicked'");
    tvTravelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_schedule_message, "method 'onViewClicked'");
    flScheduleMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manager_ma, "method 'onViewClicked'");
    btnManagerMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manager_flow, "method 'onViewClicked'");
    btnManagerFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once. Afterwards all of the fragment's view fields are null, so later
   * code that touches them gets a NullPointerException.
   */
  @Override
  public void unbind() {
    ScheduleFragment target = this.target;
    // A second call throws here because the first call cleared this.target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views, so the released view
    // tree can be collected while the fragment object lives on.
    target.toolbar = null;
    target.tv_title = null;
    target.tvOwnerOrpassenger = null;
    target.iv_identity = null;
    target.rl_carpool_information = null;
    target.cardView_Schedule = null;
    target.tv_common_route = null;
    target.rl_no_travel = null;
    target.rl_my_travel = null;
    target.imCarpoolInformation = null;
    target.tv_no_travel = null;
    target.mySdlRecyclerView = null;
    target.myOrderRecyclerView = null;
    target.nearRecyclerView = null;
    target.refreshLayout = null;
    target.iv_schedule_msg = null;
    target.tv_schedule_nearby = null;
    target.tv_schedule_select_sex = null;
    target.tvScheduleMessageCount = null;
    target.iv_no_data = null;
    target.llMyOrder = null;
    target.vp_mysdl = null;
    target.ll_point_group = null;

    // Each listener holds the fragment through its captured target, so removing the listener
    // breaks the link from the views back to the fragment.
    tvOwnerOrpassengerView.setOnClickListener(null);
    tvOwnerOrpassengerView = null;
    tvCommonRouteView.setOnClickListener(null);
    tvCommonRouteView = null;
    rlNoTravelView.setOnClickListener(null);
    rlNoTravelView = null;
    ivScheduleMsgView.setOnClickListener(null);
    ivScheduleMsgView = null;
    tvScheduleSelectSexView.setOnClickListener(null);
    tvScheduleSelectSexView = null;
    tvTravelRecordView.setOnClickListener(null);
    tvTravelRecordView = null;
    flScheduleMessageView.setOnClickListener(null);
    flScheduleMessageView = null;
    btnManagerMaView.setOnClickListener(null);
    btnManagerMaView = null;
    btnManagerFlowView.setOnClickListener(null);
    btnManagerFlowView = null;
  }
}
