/*
 * Connects IllegalinDetailActivity's eight annotated view fields to views looked up by id under a
 * root view, and clears them again in unbind. No click listeners are attached here, since the
 * activity sets the toolbar's navigation listener itself in initToolbar.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class IllegalinDetailActivity_ViewBinding implements Unbinder {
  private IllegalinDetailActivity target;

  @UiThread
  public IllegalinDetailActivity_ViewBinding(IllegalinDetailActivity target) {
    // Uses the window's decor view as the root, so every bound id must belong to the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IllegalinDetailActivity_ViewBinding(IllegalinDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field's name if its id is absent or its view has another type,
    // so a broken layout fails here instead of at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvViolationRegulation = Utils.findRequiredViewAsType(source, R.id.tv_violationRegulation, "field 'tvViolationRegulation'", TextView.class);
    target.tvTotalDeduction = Utils.findRequiredViewAsType(source, R.id.tv_totalDeduction, "field 'tvTotalDeduction'", TextView.class);
    target.tvTotalFines = Utils.findRequiredViewAsType(source, R.id.tv_totalFines, "field 'tvTotalFines'", TextView.class);
    target.tv_plateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plateNumber, "field 'tv_plateNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IllegalinDetailActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.tvViolationRegulation = null;
    target.tvTotalDeduction = null;
    target.tvTotalFines = null;
    target.tv_plateNumber = null;
    target.recyclerView = null;
    target.tv_tips = null;
  }
}
