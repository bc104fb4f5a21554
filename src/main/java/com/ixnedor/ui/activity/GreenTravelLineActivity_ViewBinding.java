/*
 * Looks up the route-selection screen's views under a root view and stores each in the matching
 * field of the activity. The tv_sub and tv_confirm views also get click listeners that forward to
 * the activity's single onViewClicked. unbind reverses the constructor: it drops the activity
 * reference, nulls every bound field and detaches both click listeners, so it must follow the
 * constructor and may run only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;
import com.ixnedor.R;

public class GreenTravelLineActivity_ViewBinding implements Unbinder {
  private GreenTravelLineActivity target;

  /**
   * Holds the same view as target.tv_sub so unbind can remove its listener without reading the
   * activity field, which it has already nulled by then.
   */
  private View tvSubView;

  private View tvConfirmView;

  public GreenTravelLineActivity_ViewBinding(GreenTravelLineActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or each
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public GreenTravelLineActivity_ViewBinding(final GreenTravelLineActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_startAddress = Utils.findRequiredViewAsType(source, R.id.tv_startAddress, "field 'tv_startAddress'", TextView.class);
    View view;
    // The view is fetched once as a plain View, so the same instance is cast into the field and
    // receives the listener; the description names both the field and the method so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tv_sub' and method 'onViewClicked'");
    target.tv_sub = Utils.castView(view, R.id.tv_sub, "field 'tv_sub'", TextView.class);
    tvSubView = view;
    // Both clickable views route to the same onViewClicked, which therefore has to tell them apart
    // by the view it receives; the debouncing listener filters rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_endAddress = Utils.findRequiredViewAsType(source, R.id.tv_endAddress, "field 'tv_endAddress'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.tl_province = Utils.findRequiredViewAsType(source, R.id.tl_province, "field 'tl_province'", XTabLayout.class);
    target.rl_city = Utils.findRequiredViewAsType(source, R.id.rl_city, "field 'rl_city'", RelativeLayout.class);
    target.rl_county = Utils.findRequiredViewAsType(source, R.id.rl_county, "field 'rl_county'", RelativeLayout.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.cityRecyclerView, "field 'cityRecyclerView'", RecyclerView.class);
    target.countyRecyclerView = Utils.findRequiredViewAsType(source, R.id.countyRecyclerView, "field 'countyRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GreenTravelLineActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.tv_startAddress = null;
    target.tv_sub = null;
    target.tv_endAddress = null;
    target.banner = null;
    target.tl_province = null;
    target.rl_city = null;
    target.rl_county = null;
    target.cityRecyclerView = null;
    target.countyRecyclerView = null;
    target.tv_confirm = null;
    target.ll_no_data = null;
    target.ll_content = null;

    // Listeners are removed through the saved view references, so the views no longer point back
    // into the unbound activity.
    tvSubView.setOnClickListener(null);
    tvSubView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
