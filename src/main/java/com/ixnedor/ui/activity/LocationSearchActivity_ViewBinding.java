/*
 * Binds LocationSearchActivity's toolbar, search view, toolbar container and list with
 * ButterKnife. Each view is found by id under the source view, which defaults to the decor view,
 * cast and assigned to the activity. No click handlers are attached. unbind nulls those fields
 * once.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class LocationSearchActivity_ViewBinding implements Unbinder {
  private LocationSearchActivity target;

  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationSearchActivity_ViewBinding(LocationSearchActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or has the wrong type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    // Clearing twice throws, because target is nulled on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.toolbarContainer = null;
    target.recyclerView = null;
  }
}
