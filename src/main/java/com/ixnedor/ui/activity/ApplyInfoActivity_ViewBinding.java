/*
 * Binds ApplyInfoActivity's toolbar, title, empty-state views and list into its fields. The two
 * empty-state views, tv_no_data and im_no_data, are wired to onViewClicked. It keeps those two
 * views so that unbind, which may run only once, can detach their listeners after clearing the
 * target's fields.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class ApplyInfoActivity_ViewBinding implements Unbinder {
  private ApplyInfoActivity target;

  private View tvNoDataClickView;

  private View imNoDataClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must be set first.
   */
  public ApplyInfoActivity_ViewBinding(ApplyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ApplyInfoActivity_ViewBinding(final ApplyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A lookup that finds no view with this id throws, with this description in the message.
    view = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tv_no_data' and method 'onViewClicked'");
    target.tv_no_data = Utils.castView(view, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    tvNoDataClickView = view;
    // Both empty-state views share one debouncing listener type that forwards to the same
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_no_data, "field 'im_no_data' and method 'onViewClicked'");
    target.im_no_data = Utils.castView(view, R.id.im_no_data, "field 'im_no_data'", ImageView.class);
    imNoDataClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no click handling; item taps are set up on the adapter in ApplyInfoActivity.
    target.applyRecyclerView = Utils.findRequiredViewAsType(source, R.id.applyRecyclerView, "field 'applyRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ApplyInfoActivity target = this.target;
    // Clearing target first marks the binding as spent, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_no_data = null;
    target.im_no_data = null;
    target.applyRecyclerView = null;

    // Detaching the listeners releases their captured reference to the activity.
    tvNoDataClickView.setOnClickListener(null);
    tvNoDataClickView = null;
    imNoDataClickView.setOnClickListener(null);
    imNoDataClickView = null;
  }
}
