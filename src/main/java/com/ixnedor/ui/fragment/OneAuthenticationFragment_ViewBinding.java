/*
 * Looks up the OneAuthenticationFragment form views from the inflated root and assigns them to the
 * fragment's fields. Clicks from the picker texts, the code-request text and btn_oneStep all go to
 * one onViewClicked method through debounced listeners. unbind reverses this in the same order,
 * clearing fields first and then listeners. The constructor must run once on an inflated layout,
 * and unbind at most once after it.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ixnedor.R;

/**
 * Binds the OneAuthenticationFragment views and sends their clicks to onViewClicked.
 */
public class OneAuthenticationFragment_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, and the null check in unbind turns a repeated call into an
   * IllegalStateException.
   */
  private OneAuthenticationFragment target;
  /**
   * These click sources are kept so unbind can detach their listeners. btnOneStepView has no
   * matching fragment field, so this is its only reference.
   */
  private View btnCollectionTimeView;
  private View btnProvinceView;
  private View btnCityView;
  private View btnDistrictView;
  private View tvGetVericodeView;
  private View btnOneStepView;

  /**
   * All lookups are required. A missing id, or a view of another class, makes the ButterKnife
   * helper throw with the quoted description, so this code must match the fragment's layout.
   */
  public OneAuthenticationFragment_ViewBinding(final OneAuthenticationFragment target, View source) {
    this.target = target;

    View view;
    target.et_carName = Utils.findRequiredViewAsType(source, R.id.et_carName, "field 'et_carName'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    // btnCollectionTime, btnProvince, btnCity and btnDistrict are TextViews despite their names.
    // Setting a click listener is what makes them clickable.
    view = Utils.findRequiredView(source, R.id.btn_collectionTime, "field 'btnCollectionTime' and method 'onViewClicked'");
    target.btnCollectionTime = Utils.castView(view, R.id.btn_collectionTime, "field 'btnCollectionTime'", TextView.class);
    btnCollectionTimeView = view;
    // The listener captures target and passes the clicked view through unchanged. All six sources
    // therefore share onViewClicked and differ only in the view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_province, "field 'btnProvince' and method 'onViewClicked'");
    target.btnProvince = Utils.castView(view, R.id.btn_province, "field 'btnProvince'", TextView.class);
    btnProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'btnCity' and method 'onViewClicked'");
    target.btnCity = Utils.castView(view, R.id.btn_city, "field 'btnCity'", TextView.class);
    btnCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_district, "field 'btnDistrict' and method 'onViewClicked'");
    target.btnDistrict = Utils.castView(view, R.id.btn_district, "field 'btnDistrict'", TextView.class);
    btnDistrictView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set on the sex choice, so changing it never reaches onViewClicked. Only the
    // fields are filled.
    target.rbtMan = Utils.findRequiredViewAsType(source, R.id.rbt_man, "field 'rbtMan'", RadioButton.class);
    target.rbtWoman = Utils.findRequiredViewAsType(source, R.id.rbt_woman, "field 'rbtWoman'", RadioButton.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.et_verificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'et_verificationCode'", EditText.class);
    target.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", EditText.class);
    target.verificationCode = Utils.findRequiredViewAsType(source, R.id.verificationCode, "field 'verificationCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_getVericode, "field 'tvGetVericode' and method 'onViewClicked'");
    target.tvGetVericode = Utils.castView(view, R.id.tv_getVericode, "field 'tvGetVericode'", TextView.class);
    tvGetVericodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    // btn_oneStep is bound for clicks only, and the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_oneStep, "method 'onViewClicked'");
    btnOneStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The fields are nulled first so the fragment drops its view references. Then each listener is
   * set to null so the views stop holding target.
   */
  @Override
  public void unbind() {
    OneAuthenticationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_carName = null;
    target.et_idcard = null;
    target.btnCollectionTime = null;
    target.btnProvince = null;
    target.btnCity = null;
    target.btnDistrict = null;
    target.rbtMan = null;
    target.rbtWoman = null;
    target.rgSex = null;
    target.et_verificationCode = null;
    target.et_phoneNumber = null;
    target.verificationCode = null;
    target.tvGetVericode = null;
    target.mobile = null;
    target.llPhone = null;

    btnCollectionTimeView.setOnClickListener(null);
    btnCollectionTimeView = null;
    btnProvinceView.setOnClickListener(null);
    btnProvinceView = null;
    btnCityView.setOnClickListener(null);
    btnCityView = null;
    btnDistrictView.setOnClickListener(null);
    btnDistrictView = null;
    tvGetVericodeView.setOnClickListener(null);
    tvGetVericodeView = null;
    btnOneStepView.setOnClickListener(null);
    btnOneStepView = null;
  }
}
