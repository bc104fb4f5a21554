/*
 * Binds the views of a schedule detail screen to fields of a ScheduleDetailActivity and sends taps
 * on fourteen of those views to the activity's onViewClicked method. The constructor looks up
 * every view by resource id under one root view, writes it into the activity's fields, and keeps
 * the clickable views in private fields here. unbind undoes this in reverse: it clears the
 * activity's view fields and removes each listener. The activity must call unbind at most once,
 * after binding, before its views are dropped.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

/**
 * Instances are used only through the Unbinder interface, so the activity needs no other reference
 * to this class. The object lives from binding until unbind, and its own fields hold the state
 * that unbind needs.
 */
public class ScheduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. The null value is what marks the
   * bindings as cleared, and a second unbind call checks it and fails.
   */
  private ScheduleDetailActivity target;

  /**
   * Each field ending in View holds one view that got a click listener. unbind reads these fields
   * to detach the listeners, because several of these views, such as the one for iv_itinerary_gps,
   * have no matching field on the activity.
   */
  private View btncarCallphoneView;

  private View btnCancelScheduleView;

  private View btnImmGoView;

  private View btnLaberView;

  private View btnCollectionView;

  private View btnCancelOrderView;

  private View btnNavigationView;

  private View btnSharedView;

  private View btnArrivalPointView;

  private View btnContactsView;

  private View ivPullUpView;

  private View ivItineraryShareView;

  private View ivItineraryPhoneView;

  private View ivItineraryGpsView;

  /**
   * Binds against the activity's whole window. Call it only after the activity has set its content
   * view. Otherwise the decor view has no children yet, and the first required lookup fails.
   */
  public ScheduleDetailActivity_ViewBinding(ScheduleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in the order of the statements below. A missing id or wrong type therefore
   * stops binding at the first failure, and the activity fields after that point stay unset.
   */
  public ScheduleDetailActivity_ViewBinding(final ScheduleDetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable: for each clickable view it holds the looked-up view, first for the
    // cast into a typed activity field and then for attaching its listener.
    View view;
    // findRequiredViewAsType looks up the id under source and casts the result to the given class.
    // A missing view or a type mismatch throws IllegalStateException, and the quoted text names
    // the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvGooff = Utils.findRequiredViewAsType(source, R.id.tv_gooff, "field 'tvGooff'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_startAddress, "field 'tvStartAddress'", TextView.class);
    target.tvNearTips = Utils.findRequiredViewAsType(source, R.id.tv_nearTips, "field 'tvNearTips'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_endAddress, "field 'tvEndAddress'", TextView.class);
    target.imCarHeadImage = Utils.findRequiredViewAsType(source, R.id.im_carHeadImage, "field 'imCarHeadImage'", ImageView.class);
    target.tvCarname = Utils.findRequiredViewAsType(source, R.id.tv_carname, "field 'tvCarname'", TextView.class);
    target.imCarsex = Utils.findRequiredViewAsType(source, R.id.im_carsex, "field 'imCarsex'", ImageView.class);
    target.tvCarcar = Utils.findRequiredViewAsType(source, R.id.tv_carcar, "field 'tvCarcar'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_carNumber, "field 'tvCarNumber'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tv_carColor, "field 'tvCarColor'", TextView.class);
    target.llPersonInfo = Utils.findRequiredViewAsType(source, R.id.ll_personInfo, "field 'llPersonInfo'", LinearLayout.class);
    // A view that is both a field and a click target is looked up once with the untyped
    // findRequiredView. The same instance can then be cast for the field and also keep its
    // listener.
    view = Utils.findRequiredView(source, R.id.btncarCallphone, "field 'btncarCallphone' and method 'onViewClicked'");
    // castView accepts any subclass of TextView, so a Button in the layout also passes. A view of
    // an unrelated type throws IllegalStateException and names this field.
    target.btncarCallphone = Utils.castView(view, R.id.btncarCallphone, "field 'btncarCallphone'", TextView.class);
    // The view is kept here, not read back from the activity field, so unbind can detach the
    // listener after it has already nulled the activity fields.
    btncarCallphoneView = view;
    // DebouncingOnClickListener calls doClick only when no earlier debounced click is still
    // pending. A fast double tap on any of these buttons therefore reaches the activity once
    // instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target in this class calls this same method with the tapped view. The
        // activity must tell the buttons apart by the view's id. The anonymous listener holds the
        // final target parameter, so it keeps the activity reachable until unbind removes the
        // listener.
        target.onViewClicked(p0);
      }
    });
    // Plain display fields between the click targets need no listener and no extra reference here.
    // unbind clears them only on the activity.
    target.tvScheduleType = Utils.findRequiredViewAsType(source, R.id.tv_scheduleType, "field 'tvScheduleType'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancelSchedule, "field 'btnCancelSchedule' and method 'onViewClicked'");
    target.btnCancelSchedule = Utils.castView(view, R.id.btn_cancelSchedule, "field 'btnCancelSchedule'", TextView.class);
    btnCancelScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_imm_go, "field 'btnImmGo' and method 'onViewClicked'");
    target.btnImmGo = Utils.castView(view, R.id.btn_imm_go, "field 'btnImmGo'", TextView.class);
    btnImmGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTaskway = Utils.findRequiredViewAsType(source, R.id.tv_taskway, "field 'tvTaskway'", TextView.class);
    target.imRealName = Utils.findRequiredViewAsType(source, R.id.im_realName, "field 'imRealName'", ImageView.class);
    target.tvLaber = Utils.findRequiredViewAsType(source, R.id.tv_laber, "field 'tvLaber'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvScheduleStartdate = Utils.findRequiredViewAsType(source, R.id.tv_schedule_startdate, "field 'tvScheduleStartdate'", TextView.class);
    target.tvScheduleState = Utils.findRequiredViewAsType(source, R.id.tv_schedule_state, "field 'tvScheduleState'", TextView.class);
    target.imHeadImage = Utils.findRequiredViewAsType(source, R.id.im_headImage, "field 'imHeadImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'imSex'", ImageView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tv_personCount, "field 'tvPersonCount'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plateNumber, "field 'tvPlateNumber'", TextView.class);
    target.tvPlateColor = Utils.findRequiredViewAsType(source, R.id.tv_plateColor, "field 'tvPlateColor'", TextView.class);
    target.tvTakeGoods = Utils.findRequiredViewAsType(source, R.id.tv_takeGoods, "field 'tvTakeGoods'", TextView.class);
    target.tvAcceptPrice = Utils.findRequiredViewAsType(source, R.id.tv_acceptPrice, "field 'tvAcceptPrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_laber, "field 'btnLaber' and method 'onViewClicked'");
    target.btnLaber = Utils.castView(view, R.id.btn_laber, "field 'btnLaber'", TextView.class);
    btnLaberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'onViewClicked'");
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", TextView.class);
    btnCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancelOrder, "field 'btnCancelOrder' and method 'onViewClicked'");
    target.btnCancelOrder = Utils.castView(view, R.id.btn_cancelOrder, "field 'btnCancelOrder'", TextView.class);
    btnCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigation, "field 'btnNavigation' and method 'onViewClicked'");
    target.btnNavigation = Utils.castView(view, R.id.btn_navigation, "field 'btnNavigation'", TextView.class);
    btnNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shared, "field 'btnShared' and method 'onViewClicked'");
    target.btnShared = Utils.castView(view, R.id.btn_shared, "field 'btnShared'", TextView.class);
    btnSharedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bindings keep no record of visibility. Each container found here must still exist in the
    // layout even when the activity hides it, or binding throws.
    target.llPasswerView = Utils.findRequiredViewAsType(source, R.id.ll_passwerView, "field 'llPasswerView'", LinearLayout.class);
    target.imStateImg = Utils.findRequiredViewAsType(source, R.id.imStateImg, "field 'imStateImg'", ImageView.class);
    target.tvStateContent = Utils.findRequiredViewAsType(source, R.id.tvStateContent, "field 'tvStateContent'", TextView.class);
    target.llOwnerView = Utils.findRequiredViewAsType(source, R.id.ll_ownerView, "field 'llOwnerView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_arrival_point, "field 'btnArrivalPoint' and method 'onViewClicked'");
    target.btnArrivalPoint = Utils.castView(view, R.id.btn_arrival_point, "field 'btnArrivalPoint'", TextView.class);
    btnArrivalPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contacts, "field 'btnContacts' and method 'onViewClicked'");
    target.btnContacts = Utils.castView(view, R.id.btn_contacts, "field 'btnContacts'", TextView.class);
    btnContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOwerview2 = Utils.findRequiredViewAsType(source, R.id.rl_owerview2, "field 'rlOwerview2'", RelativeLayout.class);
    target.llPasswerView2 = Utils.findRequiredViewAsType(source, R.id.ll_passwerView2, "field 'llPasswerView2'", LinearLayout.class);
    target.tv_itinerary_detail_info = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_detail_info, "field 'tv_itinerary_detail_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pull_up, "field 'iv_pull_up' and method 'onViewClicked'");
    // This click target is cast to ImageView, not TextView. It is bound the same way as the
    // buttons above, and its taps also go to onViewClicked.
    target.iv_pull_up = Utils.castView(view, R.id.iv_pull_up, "field 'iv_pull_up'", ImageView.class);
    ivPullUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_itinerary_top = Utils.findRequiredViewAsType(source, R.id.rl_itinerary_top, "field 'rl_itinerary_top'", RelativeLayout.class);
    target.rl_itinerary_owner_info = Utils.findRequiredViewAsType(source, R.id.rl_itinerary_owner_info, "field 'rl_itinerary_owner_info'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_itinerary_share, "field 'iv_itinerary_share' and method 'onViewClicked'");
    target.iv_itinerary_share = Utils.castView(view, R.id.iv_itinerary_share, "field 'iv_itinerary_share'", ImageView.class);
    ivItineraryShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_itinerary_owner_head = Utils.findRequiredViewAsType(source, R.id.iv_itinerary_owner_head, "field 'iv_itinerary_owner_head'", ImageView.class);
    target.tv_itinerary_owner_name = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_owner_name, "field 'tv_itinerary_owner_name'", TextView.class);
    target.tv_car_info = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'tv_car_info'", TextView.class);
    // This field is declared as a Button but gets no listener here, so taps on it reach the
    // activity only if the activity attaches a handler itself.
    target.btn_itinerary_owner = Utils.findRequiredViewAsType(source, R.id.btn_itinerary_owner, "field 'btn_itinerary_owner'", Button.class);
    target.tv_itinerary_state = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_state, "field 'tv_itinerary_state'", TextView.class);
    target.tv_itinerary_note = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_note, "field 'tv_itinerary_note'", TextView.class);
    target.tv_itinerary_goods = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_goods, "field 'tv_itinerary_goods'", TextView.class);
    target.tv_itinerary_pathway = Utils.findRequiredViewAsType(source, R.id.tv_itinerary_pathway, "field 'tv_itinerary_pathway'", TextView.class);
    target.ll_itinerary_note = Utils.findRequiredViewAsType(source, R.id.ll_itinerary_note, "field 'll_itinerary_note'", LinearLayout.class);
    target.tv_startAddress_addr = Utils.findRequiredViewAsType(source, R.id.tv_startAddress_addr, "field 'tv_startAddress_addr'", TextView.class);
    target.tv_endAddress_addr = Utils.findRequiredViewAsType(source, R.id.tv_endAddress_addr, "field 'tv_endAddress_addr'", TextView.class);
    // These two fields stay untyped Views. findRequiredView checks only that each view exists and
    // does not cast it.
    target.view_itinerary = Utils.findRequiredView(source, R.id.view_itinerary, "field 'view_itinerary'");
    target.view_schedule_top = Utils.findRequiredView(source, R.id.view_schedule_top, "field 'view_schedule_top'");
    view = Utils.findRequiredView(source, R.id.iv_itinerary_phone, "field 'iv_itinerary_phone' and method 'onViewClicked'");
    target.iv_itinerary_phone = Utils.castView(view, R.id.iv_itinerary_phone, "field 'iv_itinerary_phone'", ImageView.class);
    ivItineraryPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_schedule_name = Utils.findRequiredViewAsType(source, R.id.iv_schedule_name, "field 'iv_schedule_name'", ImageView.class);
    target.tv_star_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_star_evaluation, "field 'tv_star_evaluation'", TextView.class);
    target.tv_schedule_green = Utils.findRequiredViewAsType(source, R.id.tv_schedule_green, "field 'tv_schedule_green'", TextView.class);
    // The gps icon gets a listener but no activity field, so the activity sees it only as the View
    // passed to onViewClicked. ivItineraryGpsView is the only reference that unbind can use to
    // detach it.
    view = Utils.findRequiredView(source, R.id.iv_itinerary_gps, "method 'onViewClicked'");
    ivItineraryGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local first. this.target can then be nulled before the clearing
    // work starts, and the local still reaches the activity's fields.
    ScheduleDetailActivity target = this.target;
    // A second call, or a call after a previous unbind, finds a null target and throws, so the
    // listener-removal code below runs at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the work below means a call that fails partway still leaves this
    // object marked as cleared.
    this.target = null;

    // Each view field that the constructor set on the activity is reset to null, in the same order
    // as it was bound. Any use of these fields after unbind then fails with a NullPointerException
    // instead of reaching a detached view.
    target.tvTitle = null;
    target.toolbar = null;
    target.mapView = null;
    target.tvGooff = null;
    target.tvStartAddress = null;
    target.tvNearTips = null;
    target.tvEndAddress = null;
    target.imCarHeadImage = null;
    target.tvCarname = null;
    target.imCarsex = null;
    target.tvCarcar = null;
    target.tvCarNumber = null;
    target.tvCarColor = null;
    target.llPersonInfo = null;
    target.btncarCallphone = null;
    target.tvScheduleType = null;
    target.tvReceived = null;
    target.btnCancelSchedule = null;
    target.btnImmGo = null;
    target.tvTaskway = null;
    target.imRealName = null;
    target.tvLaber = null;
    target.tvCollection = null;
    target.tvScheduleStartdate = null;
    target.tvScheduleState = null;
    target.imHeadImage = null;
    target.tvName = null;
    target.imSex = null;
    target.tvCar = null;
    target.tvPersonCount = null;
    target.tvPlateNumber = null;
    target.tvPlateColor = null;
    target.tvTakeGoods = null;
    target.tvAcceptPrice = null;
    target.tvRemark = null;
    target.btnLaber = null;
    target.btnCollection = null;
    target.btnCancelOrder = null;
    target.btnNavigation = null;
    target.btnShared = null;
    target.llPasswerView = null;
    target.imStateImg = null;
    target.tvStateContent = null;
    target.llOwnerView = null;
    target.btnArrivalPoint = null;
    target.btnContacts = null;
    target.rlOwerview2 = null;
    target.llPasswerView2 = null;
    target.tv_itinerary_detail_info = null;
    target.iv_pull_up = null;
    target.rl_itinerary_top = null;
    target.rl_itinerary_owner_info = null;
    target.iv_itinerary_share = null;
    target.iv_itinerary_owner_head = null;
    target.tv_itinerary_owner_name = null;
    target.tv_car_info = null;
    target.btn_itinerary_owner = null;
    target.tv_itinerary_state = null;
    target.tv_itinerary_note = null;
    target.tv_itinerary_goods = null;
    target.tv_itinerary_pathway = null;
    target.ll_itinerary_note = null;
    target.tv_startAddress_addr = null;
    target.tv_endAddress_addr = null;
    target.view_itinerary = null;
    target.view_schedule_top = null;
    target.iv_itinerary_phone = null;
    target.iv_schedule_name = null;
    target.tv_star_evaluation = null;
    target.tv_schedule_green = null;

    // Setting a null listener removes the anonymous listener, and with it the listener's reference
    // to the activity. The stored field is then nulled so this object also stops holding the view.
    btncarCallphoneView.setOnClickListener(null);
    btncarCallphoneView = null;
    btnCancelScheduleView.setOnClickListener(null);
    btnCancelScheduleView = null;
    btnImmGoView.setOnClickListener(null);
    btnImmGoView = null;
    btnLaberView.setOnClickListener(null);
    btnLaberView = null;
    btnCollectionView.setOnClickListener(null);
    btnCollectionView = null;
    btnCancelOrderView.setOnClickListener(null);
    btnCancelOrderView = null;
    btnNavigationView.setOnClickListener(null);
    btnNavigationView = null;
    btnSharedView.setOnClickListener(null);
    btnSharedView = null;
    btnArrivalPointView.setOnClickListener(null);
    btnArrivalPointView = null;
    btnContactsView.setOnClickListener(null);
    btnContactsView = null;
    ivPullUpView.setOnClickListener(null);
    ivPullUpView = null;
    ivItineraryShareView.setOnClickListener(null);
    ivItineraryShareView = null;
    ivItineraryPhoneView.setOnClickListener(null);
    ivItineraryPhoneView = null;
    // The gps view is cleared last. It has no activity field, so this is the only place where its
    // listener is removed.
    ivItineraryGpsView.setOnClickListener(null);
    ivItineraryGpsView = null;
  }
}
