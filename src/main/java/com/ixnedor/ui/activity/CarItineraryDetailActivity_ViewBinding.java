/*
 * Binds CarItineraryDetailActivity's annotated fields and click handler to its layout. The
 * constructor finds each view under the given root and stores it in the matching activity field,
 * throwing if a required view is missing or has the wrong type. Six clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked. The binder keeps those six views in
 * its own fields so unbind can detach their listeners. unbind clears every field it set and may
 * run only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.ixnedor.widget.RatingBar;

/**
 * target stays non-null until unbind; a null target means the bindings were already cleared.
 */
public class CarItineraryDetailActivity_ViewBinding implements Unbinder {
  private CarItineraryDetailActivity target;

  /**
   * Views that received a click listener, kept only so unbind can remove those listeners.
   * btn_navigation and btn_shared have no field on the activity and are held only here.
   */
  private View laberView;

  private View collectionView;

  private View callphoneView;

  private View cancelOrderView;

  private View navigationView;

  private View sharedView;

  @UiThread
  public CarItineraryDetailActivity_ViewBinding(CarItineraryDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarItineraryDetailActivity_ViewBinding(final CarItineraryDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, which needs both a field cast and a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not the given class. The
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartAddress = Utils.findRequiredViewAsType(source, R.id.tv_startAddress, "field 'tvStartAddress'", TextView.class);
    target.tvGooff = Utils.findRequiredViewAsType(source, R.id.tv_gooff, "field 'tvGooff'", TextView.class);
    target.tvEndAddress = Utils.findRequiredViewAsType(source, R.id.tv_endAddress, "field 'tvEndAddress'", TextView.class);
    target.tvTaskway = Utils.findRequiredViewAsType(source, R.id.tv_taskway, "field 'tvTaskway'", TextView.class);
    target.imRealName = Utils.findRequiredViewAsType(source, R.id.im_realName, "field 'imRealName'", ImageView.class);
    target.tvLaber = Utils.findRequiredViewAsType(source, R.id.tv_laber, "field 'tvLaber'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvScheduleStartdate = Utils.findRequiredViewAsType(source, R.id.tv_schedule_startdate, "field 'tvScheduleStartdate'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.imHeadImage = Utils.findRequiredViewAsType(source, R.id.im_headImage, "field 'imHeadImage'", ImageView.class);
    target.tvTakeGoods = Utils.findRequiredViewAsType(source, R.id.tv_takeGoods, "field 'tvTakeGoods'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.im_sex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'im_sex'", ImageView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_personCount = Utils.findRequiredViewAsType(source, R.id.tv_personCount, "field 'tv_personCount'", TextView.class);
    target.tv_plateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plateNumber, "field 'tv_plateNumber'", TextView.class);
    target.tv_nearTips = Utils.findRequiredViewAsType(source, R.id.tv_nearTips, "field 'tv_nearTips'", TextView.class);
    // Clickable views are found untyped first, then cast for the field, so the same View can also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.btn_laber, "field 'btnLaber' and method 'onViewClicked'");
    target.btnLaber = Utils.castView(view, R.id.btn_laber, "field 'btnLaber'", TextView.class);
    laberView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice, for example opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onViewClicked can pick its branch by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_collection, "field 'btnCollection' and method 'onViewClicked'");
    target.btnCollection = Utils.castView(view, R.id.btn_collection, "field 'btnCollection'", TextView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_scheduleType = Utils.findRequiredViewAsType(source, R.id.tv_scheduleType, "field 'tv_scheduleType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_callphone, "field 'tvCallphone' and method 'onViewClicked'");
    target.tvCallphone = Utils.castView(view, R.id.tv_callphone, "field 'tvCallphone'", TextView.class);
    callphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llEva = Utils.findRequiredViewAsType(source, R.id.ll_eva, "field 'llEva'", LinearLayout.class);
    target.tv_plateColor = Utils.findRequiredViewAsType(source, R.id.tv_plateColor, "field 'tv_plateColor'", TextView.class);
    target.tv_acceptPrice = Utils.findRequiredViewAsType(source, R.id.tv_acceptPrice, "field 'tv_acceptPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancelOrder, "field 'btn_cancelOrder' and method 'onViewClicked'");
    target.btn_cancelOrder = Utils.castView(view, R.id.btn_cancelOrder, "field 'btn_cancelOrder'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_schedule_state = Utils.findRequiredViewAsType(source, R.id.tv_schedule_state, "field 'tv_schedule_state'", TextView.class);
    // Only the click method is bound here, so the view is looked up but never stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_navigation, "method 'onViewClicked'");
    navigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shared, "method 'onViewClicked'");
    sharedView = view;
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
    CarItineraryDetailActivity target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to the view tree. Any use of these fields after unbind
    // sees null.
    target.toolbar = null;
    target.tvTitle = null;
    target.tvStartAddress = null;
    target.tvGooff = null;
    target.tvEndAddress = null;
    target.tvTaskway = null;
    target.imRealName = null;
    target.tvLaber = null;
    target.tvCollection = null;
    target.tvScheduleStartdate = null;
    target.tvWay = null;
    target.imHeadImage = null;
    target.tvTakeGoods = null;
    target.tvRemark = null;
    target.tv_name = null;
    target.im_sex = null;
    target.tv_car = null;
    target.tv_personCount = null;
    target.tv_plateNumber = null;
    target.tv_nearTips = null;
    target.btnLaber = null;
    target.btnCollection = null;
    target.tv_scheduleType = null;
    target.tvCallphone = null;
    target.ratingBar = null;
    target.recyclerView = null;
    target.llEva = null;
    target.tv_plateColor = null;
    target.tv_acceptPrice = null;
    target.btn_cancelOrder = null;
    target.tv_schedule_state = null;

    // Each listener holds the activity, so removing the listeners stops the views from calling
    // back into a target whose fields are now null.
    laberView.setOnClickListener(null);
    laberView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    callphoneView.setOnClickListener(null);
    callphoneView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    navigationView.setOnClickListener(null);
    navigationView = null;
    sharedView.setOnClickListener(null);
    sharedView = null;
  }
}
