/*
 * Binds the personal-info screen's views to fields on the activity and sends clicks from eight
 * views to the activity's single onViewClicked method. The constructor looks up each required view
 * under a root view, casts it to the field's type and stores it on the target. For views that also
 * take clicks, it keeps a reference so their listeners can be removed later. unbind undoes all of
 * this exactly once: it nulls the activity's view fields and detaches every listener, so no
 * callbacks reach the activity after teardown.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  private PersonalInfoActivity target;

  /**
   * Each viewSource field keeps one view that got a click listener, so unbind can detach it; the
   * eight fields match the eight setOnClickListener calls in the constructor.
   */
  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is absent from the layout
    // or the view is not of the given class, so a layout change surfaces here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imPersonImg = Utils.findRequiredViewAsType(source, R.id.im_personImg, "field 'imPersonImg'", ImageView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", EditText.class);
    // tv_wechat is both a field and a click source, so it is found untyped first and then cast;
    // the same view object feeds the field, viewSource and the listener.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tv_wechat' and method 'onViewClicked'");
    target.tv_wechat = Utils.castView(view, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
    viewSource = view;
    // The debouncing listener suppresses rapid repeat taps; every handler forwards the tapped view
    // to onViewClicked, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_wechat_more = Utils.findRequiredViewAsType(source, R.id.iv_wechat_more, "field 'iv_wechat_more'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.rbtMan = Utils.findRequiredViewAsType(source, R.id.rbt_man, "field 'rbtMan'", RadioButton.class);
    target.rbtWoman = Utils.findRequiredViewAsType(source, R.id.rbt_woman, "field 'rbtWoman'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_province, "field 'btnProvince' and method 'onViewClicked'");
    target.btnProvince = Utils.castView(view, R.id.btn_province, "field 'btnProvince'", TextView.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_city, "field 'btnCity' and method 'onViewClicked'");
    target.btnCity = Utils.castView(view, R.id.btn_city, "field 'btnCity'", TextView.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_district, "field 'btnDistrict' and method 'onViewClicked'");
    target.btnDistrict = Utils.castView(view, R.id.btn_district, "field 'btnDistrict'", TextView.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_verifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verifyCode, "field 'll_verifyCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verification, "field 'tv_send_verification' and method 'onViewClicked'");
    target.tv_send_verification = Utils.castView(view, R.id.tv_send_verification, "field 'tv_send_verification'", TextView.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_vericode = Utils.findRequiredViewAsType(source, R.id.et_vericode, "field 'et_vericode'", EditText.class);
    target.iv_province_more = Utils.findRequiredViewAsType(source, R.id.iv_province_more, "field 'iv_province_more'", ImageView.class);
    target.iv_city_more = Utils.findRequiredViewAsType(source, R.id.iv_city_more, "field 'iv_city_more'", ImageView.class);
    target.iv_area_more = Utils.findRequiredViewAsType(source, R.id.iv_area_more, "field 'iv_area_more'", ImageView.class);
    // rl_person_head, btn_save and rl_person_phone get only a click listener and no field, but are
    // still kept in viewSource6 to viewSource8 so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.rl_person_head, "method 'onViewClicked'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_person_phone, "method 'onViewClicked'");
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call finds target null and throws instead of clearing state twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the instance counts as unbound even if a later step throws.
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.imPersonImg = null;
    target.tv_mobile = null;
    target.tv_wechat = null;
    target.iv_wechat_more = null;
    target.tvNickName = null;
    target.tvName = null;
    target.rgSex = null;
    target.rbtMan = null;
    target.rbtWoman = null;
    target.btnProvince = null;
    target.btnCity = null;
    target.btnDistrict = null;
    target.ll_verifyCode = null;
    target.tv_send_verification = null;
    target.et_vericode = null;
    target.iv_province_more = null;
    target.iv_city_more = null;
    target.iv_area_more = null;

    // Removing the listeners stops clicks on these views from calling into the activity after it
    // has been unbound; the references are then dropped.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
  }
}
