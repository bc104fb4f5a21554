/*
 * ButterKnife binder for the account screen. The constructor finds each view under source and
 * stores it in an AccountFragment field, attaches a click listener, or does both; every click goes
 * to the fragment's single onViewClicked. unbind undoes all of this once, nulling the fragment's
 * fields and removing the listeners, which each hold the fragment as target.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnedor.R;
import com.ixnedor.widget.CircleImageView;

/**
 * Binds the AccountFragment views and sends their clicks to onViewClicked.
 */
public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null afterwards marks this binder as used up.
   */
  private AccountFragment target;
  /**
   * The clickable views are kept here only so unbind can detach their listeners; many of them have
   * no matching field in the fragment.
   */
  private View imHeadImageView;
  private View tvNickNameView;
  private View rlAgentManagerView;
  private View tvMineBeanView;
  private View tvMineUnbeanView;
  private View llReceivedCodeView;
  private View btnCollectionRecordView;
  private View btnMyFansView;
  private View btnReleaseRecordView;
  private View imSettingView;
  private View flStoreSettledView;
  private View llUpdateVersionView;
  private View llMyOilCardView;
  private View llMyOrderView;
  private View llEvaluationView;
  private View llOwnerCertificationView;
  private View llContactsView;
  private View llInviteOwnerView;
  private View rlMineCouponView;
  private View rlMineTravelView;
  private View rlMineTripcollectView;
  private View rlStoreCollectionView;
  private View rlStoreStationView;

  /**
   * source is the view tree that holds all these ids. Every lookup is required, so a layout
   * without any one of these ids fails here.
   */
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views: stored in fragment fields with no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A description that names both a field and a method means the view is stored and also made
    // clickable. onViewClicked receives the clicked view, so it tells the targets apart by that
    // view.
    view = Utils.findRequiredView(source, R.id.im_headImage, "field 'imHeadImage' and method 'onViewClicked'");
    target.imHeadImage = Utils.castView(view, R.id.im_headImage, "field 'imHeadImage'", CircleImageView.class);
    imHeadImageView = view;
    // Each listener is debounced and drops a click that follows another too closely, so a double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname text is stored and clickable, the same as the head image.
    view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tvNickName' and method 'onViewClicked'");
    target.tvNickName = Utils.castView(view, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    tvNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four more display-only views: the evaluation and certification texts and the two menu lists.
    target.tv_evaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tv_evaluation'", TextView.class);
    target.tv_account_is_certification = Utils.findRequiredViewAsType(source, R.id.tv_account_is_certification, "field 'tv_account_is_certification'", TextView.class);
    target.rc_menu_travel = Utils.findRequiredViewAsType(source, R.id.rc_menu_travel, "field 'rc_menu_travel'", RecyclerView.class);
    target.rc_menu_business = Utils.findRequiredViewAsType(source, R.id.rc_menu_business, "field 'rc_menu_business'", RecyclerView.class);
    // The agent manager row is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.rl_agent_manager, "field 'rl_agent_manager' and method 'onViewClicked'");
    target.rl_agent_manager = Utils.castView(view, R.id.rl_agent_manager, "field 'rl_agent_manager'", RelativeLayout.class);
    rlAgentManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_mine_beans is only stored, while the two bean texts bound after it are clickable.
    target.rl_mine_beans = Utils.findRequiredViewAsType(source, R.id.rl_mine_beans, "field 'rl_mine_beans'", RelativeLayout.class);
    // Each bean text gets its own listener, and both go to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_mine_bean, "field 'tv_mine_bean' and method 'onViewClicked'");
    target.tv_mine_bean = Utils.castView(view, R.id.tv_mine_bean, "field 'tv_mine_bean'", TextView.class);
    tvMineBeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_unbean, "field 'tv_mine_unbean' and method 'onViewClicked'");
    target.tv_mine_unbean = Utils.castView(view, R.id.tv_mine_unbean, "field 'tv_mine_unbean'", TextView.class);
    tvMineUnbeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views for the store station, travel and business sections.
    target.tv_mine_store_station = Utils.findRequiredViewAsType(source, R.id.tv_mine_store_station, "field 'tv_mine_store_station'", TextView.class);
    target.tv_mine_travel = Utils.findRequiredViewAsType(source, R.id.tv_mine_travel, "field 'tv_mine_travel'", TextView.class);
    target.tv_mine_business = Utils.findRequiredViewAsType(source, R.id.tv_mine_business, "field 'tv_mine_business'", TextView.class);
    // ll_receivedCode is the last view that is both stored and clickable.
    view = Utils.findRequiredView(source, R.id.ll_receivedCode, "field 'll_receivedCode' and method 'onViewClicked'");
    target.ll_receivedCode = Utils.castView(view, R.id.ll_receivedCode, "field 'll_receivedCode'", LinearLayout.class);
    llReceivedCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the description names only the method. These views get a listener but no
    // fragment field, so the fragment reaches them only through onViewClicked's argument.
    view = Utils.findRequiredView(source, R.id.btn_collectionRecord, "method 'onViewClicked'");
    btnCollectionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_myFans, "method 'onViewClicked'");
    btnMyFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_releaseRecord, "method 'onViewClicked'");
    btnReleaseRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The settings icon follows the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.im_setting, "method 'onViewClicked'");
    imSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The store settled, version, oil card, order and evaluation rows are also click-only.
    view = Utils.findRequiredView(source, R.id.fl_storeSettled, "method 'onViewClicked'");
    flStoreSettledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_updateVersion, "method 'onViewClicked'");
    llUpdateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myOilCard, "method 'onViewClicked'");
    llMyOilCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myOrder, "method 'onViewClicked'");
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "method 'onViewClicked'");
    llEvaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_owner_certification, "method 'onViewClicked'");
    llOwnerCertificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows up to the end are click-only as well; each view is kept in its own binder
    // field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.ll_contacts, "method 'onViewClicked'");
    llContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inviteOwner, "method 'onViewClicked'");
    llInviteOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_coupon, "method 'onViewClicked'");
    rlMineCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_travel, "method 'onViewClicked'");
    rlMineTravelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_tripcollect, "method 'onViewClicked'");
    rlMineTripcollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store_collection, "method 'onViewClicked'");
    rlStoreCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last binding. Adding a view means adding a binder field, a lookup here and matching lines in
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_store_station, "method 'onViewClicked'");
    rlStoreStationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second call throws, so unbind runs at most once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment fields assigned in the constructor are nulled; the click-only views never
    // had a field.
    target.toolbar = null;
    target.tvTitle = null;
    target.imHeadImage = null;
    target.tvNickName = null;
    target.tv_evaluation = null;
    target.tv_account_is_certification = null;
    target.rc_menu_travel = null;
    target.rc_menu_business = null;
    target.rl_agent_manager = null;
    target.rl_mine_beans = null;
    target.tv_mine_bean = null;
    target.tv_mine_unbean = null;
    target.tv_mine_store_station = null;
    target.tv_mine_travel = null;
    target.tv_mine_business = null;
    target.ll_receivedCode = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the anonymous listeners.
    imHeadImageView.setOnClickListener(null);
    imHeadImageView = null;
    tvNickNameView.setOnClickListener(null);
    tvNickNameView = null;
    rlAgentManagerView.setOnClickListener(null);
    rlAgentManagerView = null;
    tvMineBeanView.setOnClickListener(null);
    tvMineBeanView = null;
    tvMineUnbeanView.setOnClickListener(null);
    tvMineUnbeanView = null;
    llReceivedCodeView.setOnClickListener(null);
    llReceivedCodeView = null;
    // Click-only views are detached the same way as the stored ones.
    btnCollectionRecordView.setOnClickListener(null);
    btnCollectionRecordView = null;
    btnMyFansView.setOnClickListener(null);
    btnMyFansView = null;
    btnReleaseRecordView.setOnClickListener(null);
    btnReleaseRecordView = null;
    imSettingView.setOnClickListener(null);
    imSettingView = null;
    flStoreSettledView.setOnClickListener(null);
    flStoreSettledView = null;
    llUpdateVersionView.setOnClickListener(null);
    llUpdateVersionView = null;
    llMyOilCardView.setOnClickListener(null);
    llMyOilCardView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llEvaluationView.setOnClickListener(null);
    llEvaluationView = null;
    llOwnerCertificationView.setOnClickListener(null);
    llOwnerCertificationView = null;
    llContactsView.setOnClickListener(null);
    llContactsView = null;
    llInviteOwnerView.setOnClickListener(null);
    llInviteOwnerView = null;
    rlMineCouponView.setOnClickListener(null);
    rlMineCouponView = null;
    rlMineTravelView.setOnClickListener(null);
    rlMineTravelView = null;
    rlMineTripcollectView.setOnClickListener(null);
    rlMineTripcollectView = null;
    rlStoreCollectionView.setOnClickListener(null);
    rlStoreCollectionView = null;
    // After the last listener is removed, the binder holds no view or fragment reference.
    rlStoreStationView.setOnClickListener(null);
    rlStoreStationView = null;
  }
}
