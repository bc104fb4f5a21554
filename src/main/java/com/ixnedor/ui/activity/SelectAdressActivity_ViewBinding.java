/*
 * Butter Knife binding for SelectAdressActivity. It finds each view by id under the given root,
 * assigns it to the activity's fields, and routes clicks on tv_city and ll_myLocation to
 * onViewClicked through debouncing listeners. unbind nulls those fields, detaches both listeners,
 * and can run only once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class SelectAdressActivity_ViewBinding implements Unbinder {
  private SelectAdressActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners.
   */
  private View tvCityView;
  private View llMyLocationView;

  /**
   * With no root given, views are looked up under the activity window's decor view.
   */
  public SelectAdressActivity_ViewBinding(SelectAdressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectAdressActivity_ViewBinding(final SelectAdressActivity target, View source) {
    this.target = target;

    // The description string is used in the error that Butter Knife raises when a required id is
    // absent from the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // DebouncingOnClickListener ignores a rapid repeat click, so a double tap cannot open two
    // pickers or finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtPopSearch = Utils.findRequiredViewAsType(source, R.id.edt_popSearch, "field 'edtPopSearch'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_addressName, "field 'tvAddressName'", TextView.class);
    target.tv_addressDetail = Utils.findRequiredViewAsType(source, R.id.tv_addressDetail, "field 'tv_addressDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_myLocation, "method 'onViewClicked'");
    llMyLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAdressActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCity = null;
    target.edtPopSearch = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.tvAddressName = null;
    target.tv_addressDetail = null;

    // Listeners are detached so the views no longer call into the unbound activity.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    llMyLocationView.setOnClickListener(null);
    llMyLocationView = null;
  }
}
