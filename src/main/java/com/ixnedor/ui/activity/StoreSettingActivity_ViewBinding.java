/*
 * Looks up the store settings form under a root view and fills the activity's fields: contact and
 * address inputs, three image slots, work type and content rows, a banner, a grid and the
 * review-progress views. Eight of these views, all with activity fields, also send taps to the one
 * onViewClicked, which must branch by id. The binding keeps those eight views apart from the
 * activity fields, so unbind can remove their listeners after clearing the fields. Construction
 * throws on a missing or mistyped view, and unbind throws if called twice.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.ixnedor.R;

/**
 * Binds the StoreSettingActivity views and sends their clicks to onViewClicked.
 */
public class StoreSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null once unbind has run.
   */
  private StoreSettingActivity target;
  /**
   * The eight views that carry a click listener, held only so unbind can detach it.
   */
  private View tvMapLocationView;
  private View rlWorkContentView;
  private View imAddPhotoView;
  private View imBusinessLicenceView;
  private View imContractView;
  private View btnCommitView;
  private View rlWorkTypeView;
  private View tvSendVerificationView;

  public StoreSettingActivity_ViewBinding(StoreSettingActivity target) {
    // Searches from the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public StoreSettingActivity_ViewBinding(final StoreSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its activity field, stored
    // here and given a listener.
    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verifyCode, "field 'etVerifyCode'", EditText.class);
    target.etContacts = Utils.findRequiredViewAsType(source, R.id.et_contacts, "field 'etContacts'", EditText.class);
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_storeName, "field 'etStoreName'", EditText.class);
    target.etStoreAddress = Utils.findRequiredViewAsType(source, R.id.et_storeAddress, "field 'etStoreAddress'", EditText.class);
    // The description names the field and the method, so a missing id reports both in its
    // exception.
    view = Utils.findRequiredView(source, R.id.tv_mapLocation, "field 'tv_mapLocation' and method 'onViewClicked'");
    target.tv_mapLocation = Utils.castView(view, R.id.tv_mapLocation, "field 'tv_mapLocation'", TextView.class);
    tvMapLocationView = view;
    // Each listener captures the activity and forwards the clicked view; ButterKnife's debouncing
    // base ignores a second click while one is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field edDetailAddress is bound to the id et_detailAddress; the two names differ, so
    // search by the id when changing the layout.
    target.edDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detailAddress, "field 'edDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_workContent, "field 'rl_workContent' and method 'onViewClicked'");
    target.rl_workContent = Utils.castView(view, R.id.rl_workContent, "field 'rl_workContent'", RelativeLayout.class);
    rlWorkContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three image slots are clickable ImageViews that are also stored on the activity, and
    // onViewClicked tells them apart by id.
    view = Utils.findRequiredView(source, R.id.im_addPhoto, "field 'imAddPhoto' and method 'onViewClicked'");
    target.imAddPhoto = Utils.castView(view, R.id.im_addPhoto, "field 'imAddPhoto'", ImageView.class);
    imAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_businessLicence, "field 'imBusinessLicence' and method 'onViewClicked'");
    target.imBusinessLicence = Utils.castView(view, R.id.im_businessLicence, "field 'imBusinessLicence'", ImageView.class);
    imBusinessLicenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_Contract, "field 'imContract' and method 'onViewClicked'");
    target.imContract = Utils.castView(view, R.id.im_Contract, "field 'imContract'", ImageView.class);
    imContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The commit button is one of the listened-to views and also has an activity field.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_workType, "field 'rl_workType' and method 'onViewClicked'");
    target.rl_workType = Utils.castView(view, R.id.rl_workType, "field 'rl_workType'", RelativeLayout.class);
    rlWorkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWorkingType = Utils.findRequiredViewAsType(source, R.id.tv_workingType, "field 'tvWorkingType'", TextView.class);
    target.tvWorkingContent = Utils.findRequiredViewAsType(source, R.id.tv_workingContent, "field 'tvWorkingContent'", TextView.class);
    // The banner is bound as BGABanner; any other view type in the layout fails here.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    // The send-code text view is both an activity field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_send_verification, "field 'tv_send_verification' and method 'onViewClicked'");
    target.tv_send_verification = Utils.castView(view, R.id.tv_send_verification, "field 'tv_send_verification'", TextView.class);
    tvSendVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are fields only and get no listener.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl_review_process = Utils.findRequiredViewAsType(source, R.id.rl_review_process, "field 'rl_review_process'", RelativeLayout.class);
    target.iv_review_process = Utils.findRequiredViewAsType(source, R.id.iv_review_process, "field 'iv_review_process'", ImageView.class);
    // view_review_bottom is bound as plain View, so its type in the layout is not restricted.
    target.view_review_bottom = Utils.findRequiredViewAsType(source, R.id.view_review_bottom, "field 'view_review_bottom'", View.class);
    target.root_main = Utils.findRequiredViewAsType(source, R.id.root_main, "field 'root_main'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StoreSettingActivity target = this.target;
    // Cleared first, so a second call throws instead of unbinding again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.etContacts = null;
    target.etStoreName = null;
    target.etStoreAddress = null;
    target.tv_mapLocation = null;
    target.edDetailAddress = null;
    target.rl_workContent = null;
    target.imAddPhoto = null;
    target.imBusinessLicence = null;
    target.imContract = null;
    target.btn_commit = null;
    target.rl_workType = null;
    target.tvWorkingType = null;
    target.tvWorkingContent = null;
    target.banner = null;
    target.tv_send_verification = null;
    target.gridView = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.rl_review_process = null;
    target.iv_review_process = null;
    target.view_review_bottom = null;
    target.root_main = null;

    // Removing the listeners releases the anonymous classes holding the activity; the binding then
    // clears its own references to the views.
    tvMapLocationView.setOnClickListener(null);
    tvMapLocationView = null;
    rlWorkContentView.setOnClickListener(null);
    rlWorkContentView = null;
    imAddPhotoView.setOnClickListener(null);
    imAddPhotoView = null;
    imBusinessLicenceView.setOnClickListener(null);
    imBusinessLicenceView = null;
    imContractView.setOnClickListener(null);
    imContractView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    rlWorkTypeView.setOnClickListener(null);
    rlWorkTypeView = null;
    tvSendVerificationView.setOnClickListener(null);
    tvSendVerificationView = null;
  }
}
