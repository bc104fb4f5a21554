/*
 * Connects ProductManagerActivity's bound fields and its onViewClicked handler to views found
 * under a source view, and undoes that wiring in unbind. The constructor looks up each required
 * view by id and stores it on the activity. It also registers a debouncing click listener on the
 * four clickable views, keeping each view in its own field so unbind can detach the listener
 * later. unbind may run only once: it clears the target first, then nulls every bound field and
 * listener.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it doubles as the flag that rejects a second
   * unbind.
   */
  private ProductManagerActivity target;

  /**
   * These four fields hold the clickable containers only so unbind can remove their listeners.
   */
  private View view2131296955;

  private View view2131296970;

  private View view2131296995;

  private View view2131296626;

  public ProductManagerActivity_ViewBinding(ProductManagerActivity target) {
    // With no explicit source, the window's decor view is searched, which covers the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  public ProductManagerActivity_ViewBinding(final ProductManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.unrecyclerView = Utils.findRequiredViewAsType(source, R.id.unrecyclerView, "field 'unrecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rbt_merchandiseShelves = Utils.findRequiredViewAsType(source, R.id.rbt_merchandiseShelves, "field 'rbt_merchandiseShelves'", RadioButton.class);
    target.rbt_soldout = Utils.findRequiredViewAsType(source, R.id.rbt_soldout, "field 'rbt_soldout'", RadioButton.class);
    target.rbt_deleteproduct = Utils.findRequiredViewAsType(source, R.id.rbt_deleteproduct, "field 'rbt_deleteproduct'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_merchandiseShelves, "method 'onViewClicked'");
    view2131296970 = view;
    // All four listeners route to the same onViewClicked, which switches on the view id.
    // DebouncingOnClickListener drops clicks that follow another in quick succession, so one tap
    // cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_soldout, "method 'onViewClicked'");
    view2131296995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deleteproduct, "method 'onViewClicked'");
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_increased, "method 'onViewClicked'");
    view2131296626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductManagerActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.unrecyclerView = null;
    target.refreshLayout = null;
    target.rbt_merchandiseShelves = null;
    target.rbt_soldout = null;
    target.rbt_deleteproduct = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296995.setOnClickListener(null);
    view2131296995 = null;
    view2131296955.setOnClickListener(null);
    view2131296955 = null;
    view2131296626.setOnClickListener(null);
    view2131296626 = null;
  }
}
