/*
 * Connects UseAgreementActivity's view fields and its agree button to the inflated layout under
 * ButterKnife's Unbinder contract. The constructor looks up every view and installs the click
 * listener, and unbind later reverses both steps. unbind can run only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class UseAgreementActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards marks the bindings as cleared.
   */
  private UseAgreementActivity target;

  /**
   * Kept only so unbind can detach the listener from the agree button, which has no field on the
   * activity.
   */
  private View btnAgreeView;

  @UiThread
  public UseAgreementActivity_ViewBinding(UseAgreementActivity target) {
    // Searches from the window's decor view, so the layout must already be in place when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseAgreementActivity_ViewBinding(final UseAgreementActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_agreement_title = Utils.findRequiredViewAsType(source, R.id.tv_agreement_title, "field 'tv_agreement_title'", TextView.class);
    target.tv_agreement_content = Utils.findRequiredViewAsType(source, R.id.tv_agreement_content, "field 'tv_agreement_content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    btnAgreeView = view;
    // Taps on the agree button reach the activity's no-argument onViewClicked through a debouncing
    // wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    UseAgreementActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tv_agreement_title = null;
    target.tv_agreement_content = null;

    btnAgreeView.setOnClickListener(null);
    btnAgreeView = null;
  }
}
