/*
 * Binds DimensionalCodeActivity's title, toolbar, QR image and upload button fields to views under
 * a root view, routes the button's clicks to onViewClicked, and clears all of this in unbind,
 * which may run only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class DimensionalCodeActivity_ViewBinding implements Unbinder {
  private DimensionalCodeActivity target;

  private View view7f090092;

  public DimensionalCodeActivity_ViewBinding(DimensionalCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DimensionalCodeActivity_ViewBinding(final DimensionalCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", androidx.appcompat.widget.Toolbar.class);
    target.imQRCode = Utils.findRequiredViewAsType(source, R.id.im_QRCode, "field 'imQRCode'", ImageView.class);
    // The upload button is both a field and a click target, so the view is found once, cast for
    // the field and kept here for later listener removal.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onViewClicked'");
    target.btn_upload = Utils.castView(view, R.id.btn_upload, "field 'btn_upload'", Button.class);
    view7f090092 = view;
    // The debounced listener drops a quick repeated tap, so one tap opens one chooser dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DimensionalCodeActivity target = this.target;
    // Fails loudly on a second unbind because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.imQRCode = null;
    target.btn_upload = null;

    // Clearing the listener removes the button's reference back to the activity.
    view7f090092.setOnClickListener(null);
    view7f090092 = null;
  }
}
