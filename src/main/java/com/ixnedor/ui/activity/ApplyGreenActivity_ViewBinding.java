/*
 * Wires an ApplyGreenActivity's layout into its fields and sends taps on five views to one
 * onViewClicked handler, following the Butter Knife Unbinder pattern. The constructor looks up
 * each view by id under a root view and casts it to the type of the target field. For each
 * clickable view it also stores that view in a private field, so unbind can later detach the
 * listener. unbind clears both the target's fields and those listeners, and it may be called only
 * once: a second call throws.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class ApplyGreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null as its "already unbound" check.
   */
  private ApplyGreenActivity target;

  /**
   * This field and the four below keep the clickable views, so unbind can remove their listeners
   * without looking each one up by id again.
   */
  private View comfirmGuildClickView;

  private View btCommitClickView;

  private View imSwitchClickView;

  private View tvSelectRouteClickView;

  private View tvRecordClickView;

  public ApplyGreenActivity_ViewBinding(ApplyGreenActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyGreenActivity_ViewBinding(final ApplyGreenActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The description string goes into the exception message if no view with this id exists. It
    // names both the field and the method, because the view serves both.
    view = Utils.findRequiredView(source, R.id.comfirm_guild, "field 'comfirm_guild' and method 'onViewClicked'");
    target.comfirm_guild = Utils.castView(view, R.id.comfirm_guild, "field 'comfirm_guild'", TextView.class);
    comfirmGuildClickView = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so a quick double tap does not
    // reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so ApplyGreenActivity must tell them apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onViewClicked'");
    target.bt_commit = Utils.castView(view, R.id.bt_commit, "field 'bt_commit'", Button.class);
    btCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast type must match the declared type of the target field, here TextView, or the lookup
    // throws.
    target.et_startAddress = Utils.findRequiredViewAsType(source, R.id.et_startAddress, "field 'et_startAddress'", TextView.class);
    target.et_endAddress = Utils.findRequiredViewAsType(source, R.id.et_endAddress, "field 'et_endAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.im_switch, "field 'im_switch' and method 'onViewClicked'");
    target.im_switch = Utils.castView(view, R.id.im_switch, "field 'im_switch'", FrameLayout.class);
    imSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_telphone = Utils.findRequiredViewAsType(source, R.id.et_telphone, "field 'et_telphone'", EditText.class);
    target.et_username = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'et_username'", EditText.class);
    target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_select_route, "field 'tv_select_route' and method 'onViewClicked'");
    target.tv_select_route = Utils.castView(view, R.id.tv_select_route, "field 'tv_select_route'", TextView.class);
    tvSelectRouteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tv_record' and method 'onViewClicked'");
    target.tv_record = Utils.castView(view, R.id.tv_record, "field 'tv_record'", TextView.class);
    tvRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyGreenActivity target = this.target;
    // Calling unbind a second time fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.comfirm_guild = null;
    target.bt_commit = null;
    target.et_startAddress = null;
    target.et_endAddress = null;
    target.im_switch = null;
    target.et_telphone = null;
    target.et_username = null;
    target.cb_agree = null;
    target.tv_select_route = null;
    target.tv_record = null;

    // Removing the listeners drops the anonymous classes that capture target. This stops views
    // that outlive the activity from keeping it reachable.
    comfirmGuildClickView.setOnClickListener(null);
    comfirmGuildClickView = null;
    btCommitClickView.setOnClickListener(null);
    btCommitClickView = null;
    imSwitchClickView.setOnClickListener(null);
    imSwitchClickView = null;
    tvSelectRouteClickView.setOnClickListener(null);
    tvSelectRouteClickView = null;
    tvRecordClickView.setOnClickListener(null);
    tvRecordClickView = null;
  }
}
