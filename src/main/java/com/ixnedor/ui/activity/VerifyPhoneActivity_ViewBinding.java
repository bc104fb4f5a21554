/*
 * Ties VerifyPhoneActivity's widget fields to the layout and routes taps on five views to the
 * activity's single onViewClicked(View), which tells them apart by id. The five views are the
 * cancel icon, the eye icon, the get-code text, the agreement text and the register button. Each
 * clickable view is also kept in a field here so that unbind can remove its listener. unbind nulls
 * the activity's fields and throws if it is called a second time.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and checked so that a second unbind is rejected.
   */
  private VerifyPhoneActivity target;

  /**
   * These five references exist only so unbind can detach the listeners; btn_register in
   * particular has no field on the activity.
   */
  private View ivRegisterCancelView;
  private View ivRegisterOpenView;
  private View tvRegisterGetCodeView;
  private View tvRegisterAgreeView;
  private View btnRegisterView;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // For a view that is both a field and a click target, the view is found once, cast to the
    // field's type, and then given the listener. A missing view or wrong type in the layout fails
    // here, naming the field in the message.
    view = Utils.findRequiredView(source, R.id.iv_register_cancel, "field 'iv_register_cancel' and method 'onViewClicked'");
    target.iv_register_cancel = Utils.castView(view, R.id.iv_register_cancel, "field 'iv_register_cancel'", ImageView.class);
    ivRegisterCancelView = view;
    // The clicked view is passed through so onViewClicked can switch on its id, and the debouncing
    // wrapper collapses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_open, "field 'iv_register_open' and method 'onViewClicked'");
    target.iv_register_open = Utils.castView(view, R.id.iv_register_open, "field 'iv_register_open'", ImageView.class);
    ivRegisterOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_register_pwd = Utils.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'et_register_pwd'", EditText.class);
    // The activity later swaps this view's listener for a plain one. unbind still clears whatever
    // listener is set at that point, because it works on the same view object.
    view = Utils.findRequiredView(source, R.id.tv_register_get_code, "field 'tv_register_get_code' and method 'onViewClicked'");
    target.tv_register_get_code = Utils.castView(view, R.id.tv_register_get_code, "field 'tv_register_get_code'", TextView.class);
    tvRegisterGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_register_phone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'et_register_phone'", EditText.class);
    target.et_register_code = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'et_register_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_agree, "field 'tv_register_agree' and method 'onViewClicked'");
    target.tv_register_agree = Utils.castView(view, R.id.tv_register_agree, "field 'tv_register_agree'", TextView.class);
    tvRegisterAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cb_register_agree = Utils.findRequiredViewAsType(source, R.id.cb_register_agree, "field 'cb_register_agree'", CheckBox.class);
    // Only the listener is bound here; the activity keeps no field for the register button.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // Calling unbind twice is treated as misuse and fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.iv_register_cancel = null;
    target.iv_register_open = null;
    target.et_register_pwd = null;
    target.tv_register_get_code = null;
    target.et_register_phone = null;
    target.et_register_code = null;
    target.tv_register_agree = null;
    target.cb_register_agree = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture the activity.
    ivRegisterCancelView.setOnClickListener(null);
    ivRegisterCancelView = null;
    ivRegisterOpenView.setOnClickListener(null);
    ivRegisterOpenView = null;
    tvRegisterGetCodeView.setOnClickListener(null);
    tvRegisterGetCodeView = null;
    tvRegisterAgreeView.setOnClickListener(null);
    tvRegisterAgreeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
