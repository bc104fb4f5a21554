/*
 * Wires MapNavigationActivity's bound fields and its two click handlers. The constructor looks up
 * each view by id in the given root and assigns it into the activity. It then attaches debouncing
 * click listeners on the navigation and my-location views that both forward to onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class MapNavigationActivity_ViewBinding implements Unbinder {
  private MapNavigationActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View view7f090084;

  private View view7f090178;

  public MapNavigationActivity_ViewBinding(MapNavigationActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MapNavigationActivity_ViewBinding(final MapNavigationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is absent or the view has a
    // different type, so a layout change shows up here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tvAdress'", TextView.class);
    target.tvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detailAddress, "field 'tvDetailAddress'", TextView.class);
    target.rl_layout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rl_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_navigation, "method 'onViewClicked'");
    view7f090084 = view;
    // Debouncing drops clicks that arrive in quick succession, so one tap cannot open the popup
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_mylocation, "method 'onViewClicked'");
    view7f090178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MapNavigationActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.toolbar = null;
    target.mapView = null;
    target.tvAdress = null;
    target.tvDetailAddress = null;
    target.rl_layout = null;

    view7f090084.setOnClickListener(null);
    view7f090084 = null;
    view7f090178.setOnClickListener(null);
    view7f090178 = null;
  }
}
