/*
 * Binds the toolbar, title and route list of SelectRouteActivity by id from a root view, and
 * clears those fields again on unbind.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class SelectRouteActivity_ViewBinding implements Unbinder {
  private SelectRouteActivity target;

  public SelectRouteActivity_ViewBinding(SelectRouteActivity target) {
    // The single-argument constructor uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public SelectRouteActivity_ViewBinding(SelectRouteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.routeRecyclerView = Utils.findRequiredViewAsType(source, R.id.routeRecyclerView, "field 'routeRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectRouteActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_title = null;
    target.routeRecyclerView = null;
  }
}
