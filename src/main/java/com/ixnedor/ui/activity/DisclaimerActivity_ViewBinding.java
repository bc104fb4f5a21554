/*
 * Binds DisclaimerActivity's title and toolbar fields and sends clicks on the agree button to
 * onViewClicked; unbind reverses this and throws if called a second time.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class DisclaimerActivity_ViewBinding implements Unbinder {
  private DisclaimerActivity target;

  private View view7f090068;

  public DisclaimerActivity_ViewBinding(DisclaimerActivity target) {
    // Searches the window's whole decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DisclaimerActivity_ViewBinding(final DisclaimerActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    // The agree button has no field on the activity, so the view is kept only here so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    view7f090068 = view;
    // Debounced so that a rapid double tap on agree calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DisclaimerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;

    // Removing the listener drops the button's reference back to the activity.
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
  }
}
