/*
 * Binds ApplyProcessActivity's toolbar, status-step views, connector lines and detail texts into
 * its fields. None of these views get click handling, so the binding keeps only its target, and
 * unbind only nulls the fields. As with the other bindings, unbind may run once; a second call
 * throws.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class ApplyProcessActivity_ViewBinding implements Unbinder {
  private ApplyProcessActivity target;

  /**
   * Uses the window's decor view, so the layout must already be set on the activity.
   */
  public ApplyProcessActivity_ViewBinding(ApplyProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required, so a layout missing any of these ids fails as soon as the
   * binding is constructed.
   */
  public ApplyProcessActivity_ViewBinding(ApplyProcessActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.im_audit = Utils.findRequiredViewAsType(source, R.id.im_audit, "field 'im_audit'", ImageView.class);
    target.tv_audit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tv_audit'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_auditing = Utils.findRequiredViewAsType(source, R.id.tv_auditing, "field 'tv_auditing'", TextView.class);
    target.im_auditing = Utils.findRequiredViewAsType(source, R.id.im_auditing, "field 'im_auditing'", ImageView.class);
    target.im_result = Utils.findRequiredViewAsType(source, R.id.im_result, "field 'im_result'", ImageView.class);
    // The connector lines are plain View fields, so they are fetched without a type cast.
    // ApplyProcessActivity only changes their background.
    target.line_audit = Utils.findRequiredView(source, R.id.line_audit, "field 'line_audit'");
    target.line_result = Utils.findRequiredView(source, R.id.line_result, "field 'line_result'");
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    target.tv_openuser = Utils.findRequiredViewAsType(source, R.id.tv_openuser, "field 'tv_openuser'", TextView.class);
    target.tv_telphone = Utils.findRequiredViewAsType(source, R.id.tv_telphone, "field 'tv_telphone'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    // The process image is the last field bound, and the three status setters in
    // ApplyProcessActivity all change it.
    target.iv_process = Utils.findRequiredViewAsType(source, R.id.iv_process, "field 'iv_process'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApplyProcessActivity target = this.target;
    // A null target means unbind already ran, so the repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views after its layout is gone. Code that
    // touches these fields after unbind would get null.
    target.toolbar = null;
    target.tv_title = null;
    target.im_audit = null;
    target.tv_audit = null;
    target.tv_reason = null;
    target.tv_time = null;
    target.tv_result = null;
    target.tv_auditing = null;
    target.im_auditing = null;
    target.im_result = null;
    target.line_audit = null;
    target.line_result = null;
    target.tv_start = null;
    target.tv_end = null;
    target.tv_channel = null;
    target.tv_openuser = null;
    target.tv_telphone = null;
    target.tv_data = null;
    target.iv_process = null;
  }
}
