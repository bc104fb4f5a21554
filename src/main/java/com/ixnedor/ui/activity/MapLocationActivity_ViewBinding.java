/*
 * Connects MapLocationActivity's annotated fields and its click handler to views in a view tree.
 * The constructor looks up each required view by id and assigns it to the matching field. It also
 * wraps the my-location button in a debouncing listener that calls onViewClicked. unbind undoes
 * all of this and may run only once per binding.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class MapLocationActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind uses this to detect that the bindings are already
     * cleared.
     */
    private MapLocationActivity target;

    /**
     * Kept so that unbind can detach the click listener from the button.
     */
    private View view7f090178;

    @UiThread
    public MapLocationActivity_ViewBinding(MapLocationActivity target) {
        // Binds against the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapLocationActivity_ViewBinding(final MapLocationActivity target, View source) {
        this.target = target;
        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and
        // names the field in its message.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", FrameLayout.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
        target.miniLocatoin = Utils.findRequiredViewAsType(source, R.id.miniLocation, "field 'miniLocatoin'", ImageView.class);
        target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.im_mylocation, "method 'onViewClicked'");
        view7f090178 = view;
        // The debouncing listener ignores repeated clicks that arrive in quick succession, then
        // forwards the click to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapLocationActivity target = this.target;
        // A second unbind fails at once with an exception instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The fields are set to null so the activity no longer holds its views.
        this.target = null;
        target.mapView = null;
        target.recyclerView = null;
        target.toolbar = null;
        target.refreshLayout = null;
        target.toolbarContainer = null;
        target.searchView = null;
        target.miniLocatoin = null;
        target.fl_layout = null;
        target.searchRecyclerView = null;

        // Removes the listener, which holds the activity, from the button.
        view7f090178.setOnClickListener(null);
        view7f090178 = null;
    }
}
