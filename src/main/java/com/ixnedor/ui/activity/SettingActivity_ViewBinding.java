/*
 * Binds SettingActivity's eight view fields by id from a root view. It attaches debounced click
 * listeners to five views, and every listener calls onViewClicked, which tells them apart by id.
 * Those five views are kept in fields so that unbind can remove their listeners and drop the
 * references. unbind also nulls the activity's bound fields, and it can run only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import com.ixnedor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These references are kept only so unbind can detach the click listeners later.
   */
  private View rlStartTimeView;
  private View rlEndTimeView;
  private View btnExitLoginView;
  private View rlCleanCashView;
  private View rlModifyPwdView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // The single-argument constructor searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", SwitchView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    target.tv_clean_cash = Utils.findRequiredViewAsType(source, R.id.tv_clean_cash, "field 'tv_clean_cash'", TextView.class);
    // The text "method 'onViewClicked'" appears in the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_startTime, "method 'onViewClicked'");
    rlStartTimeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open two dialogs
    // or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's switch on its id picks the action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_endTime, "method 'onViewClicked'");
    rlEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exitLogin, "method 'onViewClicked'");
    btnExitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cash, "method 'onViewClicked'");
    rlCleanCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "method 'onViewClicked'");
    rlModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.switchView = null;
    target.tvTips = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.ll_layout = null;
    target.tv_clean_cash = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls into
    // the released activity.
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
    btnExitLoginView.setOnClickListener(null);
    btnExitLoginView = null;
    rlCleanCashView.setOnClickListener(null);
    rlCleanCashView = null;
    rlModifyPwdView.setOnClickListener(null);
    rlModifyPwdView = null;
  }
}
