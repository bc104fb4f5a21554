/*
 * Connects MainActivity's four bottom tab radio buttons, its tb frame and its include_layout to
 * the activity's fields, and sends every tab click to the one onViewClicked method along with the
 * clicked view. The constructor looks each view up under a root view, checks its type and stores
 * it in the target. The four tab views are also kept here, so that unbind can later remove the
 * click listeners it installed. Each binding is meant to be followed by exactly one unbind.
 */
package com.ixnedor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the MainActivity views and sends their clicks to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a second unbind call detects that null.
   */
  private MainActivity target;
  /**
   * Kept only so unbind can remove the click listener installed below; the same holds for the next
   * three fields.
   */
  private View rbtMainHomeView;
  private View rbtMainScheduleView;
  private View rbtMainDiscoveryView;
  private View rbtMainAccountView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no view with this id; the description string names the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.rbt_main_home, "field 'rbtMainHome' and method 'onViewClicked'");
    // Also fails when the view found is not a RadioButton.
    target.rbtMainHome = Utils.castView(view, R.id.rbt_main_home, "field 'rbtMainHome'", RadioButton.class);
    rbtMainHomeView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_main_schedule, "field 'rbtMainSchedule' and method 'onViewClicked'");
    target.rbtMainSchedule = Utils.castView(view, R.id.rbt_main_schedule, "field 'rbtMainSchedule'", RadioButton.class);
    rbtMainScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_main_discovery, "field 'rbtMainDiscovery' and method 'onViewClicked'");
    target.rbtMainDiscovery = Utils.castView(view, R.id.rbt_main_discovery, "field 'rbtMainDiscovery'", RadioButton.class);
    rbtMainDiscoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_main_account, "field 'rbtMainAccount' and method 'onViewClicked'");
    target.rbtMainAccount = Utils.castView(view, R.id.rbt_main_account, "field 'rbtMainAccount'", RadioButton.class);
    rbtMainAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tb and include_layout are only looked up and type-checked. They get no listener, so unbind
    // has nothing to remove from them.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", FrameLayout.class);
    target.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first, so it no longer holds the views.
    target.rbtMainHome = null;
    target.rbtMainSchedule = null;
    target.rbtMainDiscovery = null;
    target.rbtMainAccount = null;
    target.tb = null;
    target.include_layout = null;

    // Removing each listener breaks the path from the view back to the target through the
    // anonymous listener.
    rbtMainHomeView.setOnClickListener(null);
    rbtMainHomeView = null;
    rbtMainScheduleView.setOnClickListener(null);
    rbtMainScheduleView = null;
    rbtMainDiscoveryView.setOnClickListener(null);
    rbtMainDiscoveryView = null;
    rbtMainAccountView.setOnClickListener(null);
    rbtMainAccountView = null;
  }
}
