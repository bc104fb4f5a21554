/*
 * Connects SelectCityActivity's fields to views looked up by id under a root view, and routes
 * clicks on eight labels to its onViewClicked. The constructor must run after the activity's
 * content is in place, because every lookup is required and fails when an id is absent. unbind
 * reverses all of this: it clears each field, detaches the eight listeners and may be called only
 * once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class SelectCityActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SelectCityActivity target;

  /**
   * Each of these view fields keeps one clickable label, assigned below next to its target field,
   * so unbind can remove the listener set on it.
   */
  private View view2131297186;

  private View view2131297201;

  private View view2131297202;

  private View view2131297221;

  private View view2131297283;

  private View view2131297345;

  private View view2131297346;

  private View view2131297347;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be
   * attached to the window.
   */
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(final SelectCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the view up and checks its class in one step. The description
    // string is used in the error raised when either step fails.
    target.ll_province = Utils.findRequiredViewAsType(source, R.id.ll_province, "field 'll_province'", LinearLayout.class);
    target.ll_city = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'll_city'", LinearLayout.class);
    target.ll_county = Utils.findRequiredViewAsType(source, R.id.ll_county, "field 'll_county'", LinearLayout.class);
    target.ll_town = Utils.findRequiredViewAsType(source, R.id.ll_town, "field 'll_town'", LinearLayout.class);
    target.tv_province = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tv_province'", TextView.class);
    // Clickable labels are fetched as a plain View, cast for the typed field and also stored in a
    // view field, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_province_of_city, "field 'tv_province_of_city' and method 'onViewClicked'");
    target.tv_province_of_city = Utils.castView(view, R.id.tv_province_of_city, "field 'tv_province_of_city'", TextView.class);
    view2131297345 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one burst
    // of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_province_of_county, "field 'tv_province_of_county' and method 'onViewClicked'");
    target.tv_province_of_county = Utils.castView(view, R.id.tv_province_of_county, "field 'tv_province_of_county'", TextView.class);
    view2131297346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_of_county, "field 'tv_city_of_county' and method 'onViewClicked'");
    target.tv_city_of_county = Utils.castView(view, R.id.tv_city_of_county, "field 'tv_city_of_county'", TextView.class);
    view2131297201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_county = Utils.findRequiredViewAsType(source, R.id.tv_county, "field 'tv_county'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_province_of_town, "field 'tv_province_of_town' and method 'onViewClicked'");
    target.tv_province_of_town = Utils.castView(view, R.id.tv_province_of_town, "field 'tv_province_of_town'", TextView.class);
    view2131297347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city_of_town, "field 'tv_city_of_town' and method 'onViewClicked'");
    target.tv_city_of_town = Utils.castView(view, R.id.tv_city_of_town, "field 'tv_city_of_town'", TextView.class);
    view2131297202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_county_of_town, "field 'tv_county_of_town' and method 'onViewClicked'");
    target.tv_county_of_town = Utils.castView(view, R.id.tv_county_of_town, "field 'tv_county_of_town'", TextView.class);
    view2131297221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_town = Utils.findRequiredViewAsType(source, R.id.tv_town, "field 'tv_town'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onViewClicked'");
    target.tv_cancle = Utils.castView(view, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onViewClicked'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    view2131297283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.provinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.provinceRecyclerView, "field 'provinceRecyclerView'", RecyclerView.class);
    target.cityRecyclerView = Utils.findRequiredViewAsType(source, R.id.cityRecyclerView, "field 'cityRecyclerView'", RecyclerView.class);
    target.countyRecyclerView = Utils.findRequiredViewAsType(source, R.id.countyRecyclerView, "field 'countyRecyclerView'", RecyclerView.class);
    target.townRecyclerView = Utils.findRequiredViewAsType(source, R.id.townRecyclerView, "field 'townRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any second call throw instead of
    // touching the fields again.
    SelectCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer refers to its views after unbinding.
    target.ll_province = null;
    target.ll_city = null;
    target.ll_county = null;
    target.ll_town = null;
    target.tv_province = null;
    target.tv_province_of_city = null;
    target.tv_city = null;
    target.tv_province_of_county = null;
    target.tv_city_of_county = null;
    target.tv_county = null;
    target.tv_province_of_town = null;
    target.tv_city_of_town = null;
    target.tv_county_of_town = null;
    target.tv_town = null;
    target.tv_cancle = null;
    target.tv_location = null;
    target.provinceRecyclerView = null;
    target.cityRecyclerView = null;
    target.countyRecyclerView = null;
    target.townRecyclerView = null;

    // Each listener captures target, so removing them stops the views from keeping the activity
    // reachable.
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131297346.setOnClickListener(null);
    view2131297346 = null;
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297347.setOnClickListener(null);
    view2131297347 = null;
    view2131297202.setOnClickListener(null);
    view2131297202 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297283.setOnClickListener(null);
    view2131297283 = null;
  }
}
