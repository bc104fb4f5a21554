/*
 * Binds the views of the phone-binding screen to the activity's fields and sends clicks on the
 * send-verification text and the commit button to the activity's onViewClicked. The constructor
 * looks up each view by id and keeps the two clickable views so that unbind can detach their
 * listeners. unbind then clears every field it set.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.ixnedor.widget.IdentifyingCodeView;

public class MobileBindActivity_ViewBinding implements Unbinder {
  private MobileBindActivity target;

  private View tvSendVerificationView;

  private View btnCommitView;

  @UiThread
  public MobileBindActivity_ViewBinding(MobileBindActivity target) {
    // Uses the window's decor view as the search root, so lookups cover every view in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileBindActivity_ViewBinding(final MobileBindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this description when the id is missing, so
    // a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_send_verification, "field 'tvSendVerification' and method 'onViewClicked'");
    target.tvSendVerification = Utils.castView(view, R.id.tv_send_verification, "field 'tvSendVerification'", TextView.class);
    tvSendVerificationView = view;
    // The debouncing listener drops repeat clicks that arrive before its posted reset runs, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edMobile = Utils.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.icv = Utils.findRequiredViewAsType(source, R.id.icv, "field 'icv'", IdentifyingCodeView.class);
    target.tvVericodeTips = Utils.findRequiredViewAsType(source, R.id.tv_vericode_tips, "field 'tvVericodeTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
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
    MobileBindActivity target = this.target;
    // Clearing target first makes any second call throw here instead of nulling views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSendVerification = null;
    target.edMobile = null;
    target.icv = null;
    target.tvVericodeTips = null;
    target.btnCommit = null;

    // Removing the listeners means these views no longer hold the anonymous listeners that capture
    // the activity.
    tvSendVerificationView.setOnClickListener(null);
    tvSendVerificationView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
