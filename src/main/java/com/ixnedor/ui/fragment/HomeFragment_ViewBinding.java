/*
 * Looks up the HomeFragment layout's views from the inflated root and stores them in the
 * fragment's fields. It also gives each clickable view a debounced click listener that hands the
 * clicked view to the fragment's single onViewClicked method. The constructor must run once on an
 * inflated layout, and unbind at most once afterwards. unbind first nulls every fragment field,
 * then detaches every listener through the view references this binding kept for that purpose.
 * Views that have listeners are stored here as well, because several of them have no field in the
 * fragment and these references are the only way unbind can reach them.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.androidkun.xtablayout.XTabLayout;
import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the HomeFragment views and sends their clicks to onViewClicked.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It becomes null once unbind runs, which is how a second unbind call
   * is detected and rejected.
   */
  private HomeFragment target;
  /**
   * These views received a click listener, and unbind needs them to clear it. The fragment's own
   * fields are nulled before the listeners are detached, so those fields can't be used for that
   * step.
   */
  private View imIamowerView;
  private View flGreenView;
  private View imIampasserView;
  private View btnImmedfinderView;
  private View flBecomeOwnerView;
  private View flApplyView;
  private View btnManagerFlowView;
  private View btnManagerMaView;
  private View tvScheduleStartAddressView;
  private View tvScheduleEndAddressView;
  private View flInviteOwnerView;
  private View flCommonrouteView;
  private View llInnerhomeStartView;
  private View llInnerhomeEndView;
  private View imSwitchView;
  private View flInnerHomeView;
  private View flInnerCarinfoView;
  private View flInnerPassengerinfoView;
  private View flInnerSalesView;
  /**
   * These views are looked up by a plain int literal rather than an R.id constant and are named
   * after that number. Like the other listener-only views, they exist just to forward clicks and
   * to be detached in unbind.
   */
  private View view2131296417;
  private View view2131296418;
  private View view2131296685;

  /**
   * Every lookup here is required. If a view is missing from source, or has a different class, the
   * ButterKnife helper throws with the quoted description in its message, so this list and the
   * layout must stay in step. The local variable view is reused for each click target in turn.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // only need a field and get no listener.
    target.et_startAddress = Utils.findRequiredViewAsType(source, R.id.et_startAddress, "field 'et_startAddress'", TextView.class);
    target.et_endAddress = Utils.findRequiredViewAsType(source, R.id.et_endAddress, "field 'et_endAddress'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.llInnerhome = Utils.findRequiredViewAsType(source, R.id.ll_innerhome, "field 'llInnerhome'", LinearLayout.class);
    target.llInnerother = Utils.findRequiredViewAsType(source, R.id.ll_innerother, "field 'llInnerother'", LinearLayout.class);
    target.tvInnerHome = Utils.findRequiredViewAsType(source, R.id.tv_inner_home, "field 'tvInnerHome'", TextView.class);
    target.tvInnerCarinfo = Utils.findRequiredViewAsType(source, R.id.tv_inner_carinfo, "field 'tvInnerCarinfo'", TextView.class);
    target.tvInnerPassengerinfo = Utils.findRequiredViewAsType(source, R.id.tv_inner_passengerinfo, "field 'tvInnerPassengerinfo'", TextView.class);
    target.tvInnerSales = Utils.findRequiredViewAsType(source, R.id.tv_inner_sales, "field 'tvInnerSales'", TextView.class);
    target.viewInnerHome = Utils.findRequiredViewAsType(source, R.id.view_inner_home, "field 'viewInnerHome'", View.class);
    target.viewInnerCarinfo = Utils.findRequiredViewAsType(source, R.id.view_inner_carinfo, "field 'viewInnerCarinfo'", View.class);
    target.viewInnerPassengerinfo = Utils.findRequiredViewAsType(source, R.id.view_inner_passengerinfo, "field 'viewInnerPassengerinfo'", View.class);
    target.viewInnerSales = Utils.findRequiredViewAsType(source, R.id.view_inner_sales, "field 'viewInnerSales'", View.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A click target that also has a field takes two steps. findRequiredView runs once, and
    // castView reuses that same view, so the field, the stored reference and the listener all
    // point at one object.
    view = Utils.findRequiredView(source, R.id.im_iamower, "field 'im_iamower' and method 'onViewClicked'");
    target.im_iamower = Utils.castView(view, R.id.im_iamower, "field 'im_iamower'", ImageView.class);
    imIamowerView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind replaces the listener with null. Every source reaches the same onViewClicked with
    // only the clicked view, so any per-view behaviour has to be derived from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_green = Utils.findRequiredViewAsType(source, R.id.ll_green, "field 'll_green'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_green, "field 'fl_green' and method 'onViewClicked'");
    target.fl_green = Utils.castView(view, R.id.fl_green, "field 'fl_green'", FrameLayout.class);
    flGreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_iampasser, "field 'im_iampasser' and method 'onViewClicked'");
    target.im_iampasser = Utils.castView(view, R.id.im_iampasser, "field 'im_iampasser'", ImageView.class);
    imIampasserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_immedfinder, "field 'btn_immedfinder' and method 'onViewClicked'");
    target.btn_immedfinder = Utils.castView(view, R.id.btn_immedfinder, "field 'btn_immedfinder'", Button.class);
    btnImmedfinderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.im_owner = Utils.findRequiredViewAsType(source, R.id.im_owner, "field 'im_owner'", ImageView.class);
    target.tv_imower = Utils.findRequiredViewAsType(source, R.id.tv_imower, "field 'tv_imower'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_becomeOwner, "field 'fl_becomeOwner' and method 'onViewClicked'");
    target.fl_becomeOwner = Utils.castView(view, R.id.fl_becomeOwner, "field 'fl_becomeOwner'", FrameLayout.class);
    flBecomeOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_apply, "field 'fl_apply' and method 'onViewClicked'");
    target.fl_apply = Utils.castView(view, R.id.fl_apply, "field 'fl_apply'", FrameLayout.class);
    flApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These RadioButtons go through the same click path rather than a checked-change listener.
    // onViewClicked therefore sees a tap, and a programmatic setChecked on them never reaches it.
    view = Utils.findRequiredView(source, R.id.btn_manager_flow, "field 'btn_manager_flow' and method 'onViewClicked'");
    target.btn_manager_flow = Utils.castView(view, R.id.btn_manager_flow, "field 'btn_manager_flow'", RadioButton.class);
    btnManagerFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_manager_ma, "field 'btn_manager_ma' and method 'onViewClicked'");
    target.btn_manager_ma = Utils.castView(view, R.id.btn_manager_ma, "field 'btn_manager_ma'", RadioButton.class);
    btnManagerMaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_identity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'iv_identity'", ImageView.class);
    target.tv_iampassenger = Utils.findRequiredViewAsType(source, R.id.tv_iampassenger, "field 'tv_iampassenger'", TextView.class);
    target.im_passenger = Utils.findRequiredViewAsType(source, R.id.im_passenger, "field 'im_passenger'", ImageView.class);
    target.rl_no_schedule = Utils.findRequiredViewAsType(source, R.id.rl_no_schedule, "field 'rl_no_schedule'", RelativeLayout.class);
    target.rl_show_schedule = Utils.findRequiredViewAsType(source, R.id.rl_show_schedule, "field 'rl_show_schedule'", RelativeLayout.class);
    // Giving a TextView an OnClickListener also makes it clickable, so this address text acts as a
    // button without any layout attribute.
    view = Utils.findRequiredView(source, R.id.tv_schedule_startAddress, "field 'tv_schedule_startAddress' and method 'onViewClicked'");
    target.tv_schedule_startAddress = Utils.castView(view, R.id.tv_schedule_startAddress, "field 'tv_schedule_startAddress'", TextView.class);
    tvScheduleStartAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_schedule_endAddress, "field 'tv_schedule_endAddress' and method 'onViewClicked'");
    target.tv_schedule_endAddress = Utils.castView(view, R.id.tv_schedule_endAddress, "field 'tv_schedule_endAddress'", TextView.class);
    tvScheduleEndAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.unsolveRecyclerView = Utils.findRequiredViewAsType(source, R.id.unsolveRecyclerView, "field 'unsolveRecyclerView'", RecyclerView.class);
    // Despite its name, cardView_unSolve is cast to LinearLayout, so the layout element must be a
    // LinearLayout or a subclass of it; otherwise castView throws.
    target.cardView_unSolve = Utils.findRequiredViewAsType(source, R.id.cardView_unSolve, "field 'cardView_unSolve'", LinearLayout.class);
    target.cardView_ower = Utils.findRequiredViewAsType(source, R.id.cardView_ower, "field 'cardView_ower'", CardView.class);
    target.cardView_passenger = Utils.findRequiredViewAsType(source, R.id.cardView_passenger, "field 'cardView_passenger'", CardView.class);
    target.ll_location_startend = Utils.findRequiredViewAsType(source, R.id.ll_location_startend, "field 'll_location_startend'", LinearLayout.class);
    target.im_auth = Utils.findRequiredViewAsType(source, R.id.im_auth, "field 'im_auth'", ImageView.class);
    // The third-party widgets are cast to their library classes, so the layout must declare
    // exactly these widget types or subclasses of them.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tl_green = Utils.findRequiredViewAsType(source, R.id.tl_green, "field 'tl_green'", XTabLayout.class);
    // From here on, views are bound only for clicks. The description names just the method, the
    // fragment has no field for them, and this binding's field is their only reference.
    view = Utils.findRequiredView(source, R.id.fl_inviteOwner, "method 'onViewClicked'");
    flInviteOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_commonroute, "method 'onViewClicked'");
    flCommonrouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_innerhome_start, "method 'onViewClicked'");
    llInnerhomeStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_innerhome_end, "method 'onViewClicked'");
    llInnerhomeEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_switch, "method 'onViewClicked'");
    imSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_inner_home, "method 'onViewClicked'");
    flInnerHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_inner_carinfo, "method 'onViewClicked'");
    flInnerCarinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_inner_passengerinfo, "method 'onViewClicked'");
    flInnerPassengerinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_inner_sales, "method 'onViewClicked'");
    flInnerSalesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id here is an int literal, but it is used exactly like the R.id constants above. If a
    // layout no longer contains that id, this lookup throws just like any other.
    view = Utils.findRequiredView(source, 2131296417, "method 'onViewClicked'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296418, "method 'onViewClicked'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296685, "method 'onViewClicked'");
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this at most once per binding. A second call fails at the null check because target was
   * cleared on the first call.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind call fails fast at the check
    // above.
    this.target = null;

    // Nulling these fields lets the old views be collected while the fragment object lives on.
    // Fragment code that reads these fields after this point will see null.
    target.et_startAddress = null;
    target.et_endAddress = null;
    target.toolbar = null;
    target.tv_title = null;
    target.llInnerhome = null;
    target.llInnerother = null;
    target.tvInnerHome = null;
    target.tvInnerCarinfo = null;
    target.tvInnerPassengerinfo = null;
    target.tvInnerSales = null;
    target.viewInnerHome = null;
    target.viewInnerCarinfo = null;
    target.viewInnerPassengerinfo = null;
    target.viewInnerSales = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.im_iamower = null;
    target.ll_green = null;
    target.fl_green = null;
    target.im_iampasser = null;
    target.btn_immedfinder = null;
    target.im_owner = null;
    target.tv_imower = null;
    target.fl_becomeOwner = null;
    target.fl_apply = null;
    target.btn_manager_flow = null;
    target.btn_manager_ma = null;
    target.iv_identity = null;
    target.tv_iampassenger = null;
    target.im_passenger = null;
    target.rl_no_schedule = null;
    target.rl_show_schedule = null;
    target.tv_schedule_startAddress = null;
    target.tv_schedule_endAddress = null;
    target.unsolveRecyclerView = null;
    target.cardView_unSolve = null;
    target.cardView_ower = null;
    target.cardView_passenger = null;
    target.ll_location_startend = null;
    target.im_auth = null;
    target.banner = null;
    target.tl_green = null;

    // Each listener is removed before the reference is dropped, because the listener holds target
    // and the view may outlive this binding. The listener-only views are cleared in this block
    // too, since no fragment field covers them.
    imIamowerView.setOnClickListener(null);
    imIamowerView = null;
    flGreenView.setOnClickListener(null);
    flGreenView = null;
    imIampasserView.setOnClickListener(null);
    imIampasserView = null;
    btnImmedfinderView.setOnClickListener(null);
    btnImmedfinderView = null;
    flBecomeOwnerView.setOnClickListener(null);
    flBecomeOwnerView = null;
    flApplyView.setOnClickListener(null);
    flApplyView = null;
    btnManagerFlowView.setOnClickListener(null);
    btnManagerFlowView = null;
    btnManagerMaView.setOnClickListener(null);
    btnManagerMaView = null;
    tvScheduleStartAddressView.setOnClickListener(null);
    tvScheduleStartAddressView = null;
    tvScheduleEndAddressView.setOnClickListener(null);
    tvScheduleEndAddressView = null;
    flInviteOwnerView.setOnClickListener(null);
    flInviteOwnerView = null;
    flCommonrouteView.setOnClickListener(null);
    flCommonrouteView = null;
    llInnerhomeStartView.setOnClickListener(null);
    llInnerhomeStartView = null;
    llInnerhomeEndView.setOnClickListener(null);
    llInnerhomeEndView = null;
    imSwitchView.setOnClickListener(null);
    imSwitchView = null;
    flInnerHomeView.setOnClickListener(null);
    flInnerHomeView = null;
    flInnerCarinfoView.setOnClickListener(null);
    flInnerCarinfoView = null;
    flInnerPassengerinfoView.setOnClickListener(null);
    flInnerPassengerinfoView = null;
    flInnerSalesView.setOnClickListener(null);
    flInnerSalesView = null;
    // The number-named views are cleared in the same way. Leaving one out would keep its listener
    // attached, and through it the fragment.
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
  }
}
