/*
 * Looks up each CertificationNewActivity view by id and stores it in the activity's fields. Six of
 * these views get a debounced click listener that passes the clicked view to onViewClicked, which
 * tells them apart by id. The one-argument constructor uses the window's decor view as the root,
 * so it has to run after the activity's content view is set. unbind reverses the work: it clears
 * the activity's fields, removes the six listeners and drops its own references, and it can run
 * only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnedor.R;

/**
 * Binds the CertificationNewActivity views and sends their clicks to onViewClicked.
 */
public class CertificationNewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  private CertificationNewActivity target;
  /**
   * The clickable views are also kept here, so unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View btnSubmitView;
  private View imMydriverLicenseView;
  private View imMyDrivinglicenseView;
  private View tvAgreeView;
  private View rlSelectBrandsView;
  private View rlSelectColorsView;

  public CertificationNewActivity_ViewBinding(CertificationNewActivity target) {
    // Binds against the whole window, so every id below has to exist in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  public CertificationNewActivity_ViewBinding(final CertificationNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clickable views are first fetched as plain Views so the same object can be kept for unbind,
    // then cast for the activity's field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener ignores a click that closely follows another, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement checkbox gets no listener here.
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.im_mydriverLicense, "field 'imMydriverLicense' and method 'onViewClicked'");
    target.imMydriverLicense = Utils.castView(view, R.id.im_mydriverLicense, "field 'imMydriverLicense'", ImageView.class);
    imMydriverLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_myDrivinglicense, "field 'imMyDrivinglicense' and method 'onViewClicked'");
    target.imMyDrivinglicense = Utils.castView(view, R.id.im_myDrivinglicense, "field 'imMyDrivinglicense'", ImageView.class);
    imMyDrivinglicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain display views are bound without listeners.
    target.tvImg1 = Utils.findRequiredViewAsType(source, R.id.tv_Img1, "field 'tvImg1'", TextView.class);
    target.tvImg2 = Utils.findRequiredViewAsType(source, R.id.tv_Img2, "field 'tvImg2'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onViewClicked'");
    target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_mydriverLicense = Utils.findRequiredViewAsType(source, R.id.tv_mydriverLicense, "field 'tv_mydriverLicense'", TextView.class);
    target.tv_myDrivinglicense = Utils.findRequiredViewAsType(source, R.id.tv_myDrivinglicense, "field 'tv_myDrivinglicense'", TextView.class);
    // The brand and colour rows also forward to onViewClicked; their chosen values are shown in
    // the two text views bound just after them.
    view = Utils.findRequiredView(source, R.id.rl_select_brands, "field 'rl_select_brands' and method 'onViewClicked'");
    target.rl_select_brands = Utils.castView(view, R.id.rl_select_brands, "field 'rl_select_brands'", RelativeLayout.class);
    rlSelectBrandsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_colors, "field 'rl_select_colors' and method 'onViewClicked'");
    target.rl_select_colors = Utils.castView(view, R.id.rl_select_colors, "field 'rl_select_colors'", RelativeLayout.class);
    rlSelectColorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_select_car_brands = Utils.findRequiredViewAsType(source, R.id.tv_select_car_brands, "field 'tv_select_car_brands'", TextView.class);
    target.tv_select_car_color = Utils.findRequiredViewAsType(source, R.id.tv_select_car_color, "field 'tv_select_car_color'", TextView.class);
    // The plate number field is bound last and has no listener.
    target.et_carNo = Utils.findRequiredViewAsType(source, R.id.et_carNo, "field 'et_carNo'", EditText.class);
  }

  @Override
  public void unbind() {
    CertificationNewActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbind.
    target.toolbar = null;
    target.tvTitle = null;
    target.btn_submit = null;
    target.cbAgree = null;
    target.imMydriverLicense = null;
    target.imMyDrivinglicense = null;
    target.tvImg1 = null;
    target.tvImg2 = null;
    target.tvState = null;
    target.ll_agree = null;
    target.tv_agree = null;
    target.tv_mydriverLicense = null;
    target.tv_myDrivinglicense = null;
    target.rl_select_brands = null;
    target.rl_select_colors = null;
    target.tv_select_car_brands = null;
    target.tv_select_car_color = null;
    target.et_carNo = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // were nulled just above.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imMydriverLicenseView.setOnClickListener(null);
    imMydriverLicenseView = null;
    imMyDrivinglicenseView.setOnClickListener(null);
    imMyDrivinglicenseView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    rlSelectBrandsView.setOnClickListener(null);
    rlSelectBrandsView = null;
    rlSelectColorsView.setOnClickListener(null);
    rlSelectColorsView = null;
  }
}
