/*
 * Binds the views of the discovery fragment's layout into that fragment's fields and wires seven
 * clickable views to its single click handler. The constructor looks each id up in the given root
 * view, casts it to the field's type and stores it on the target. For the clickable views it also
 * keeps each view in a private field of its own. unbind must run at most once; afterwards the
 * fragment's view fields are null and no listener installed here remains on any view.
 */
package com.ixnedor.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.youth.banner.Banner;

/**
 * Holds the fragment until unbind, so a second unbind can be detected: a null target means the
 * bindings are already cleared.
 */
public class DiscoveryFragment_ViewBinding implements Unbinder {
    private DiscoveryFragment target;

    /**
     * Handles to the views that received click listeners. Six of them have no field on the
     * fragment, so these are the only references unbind has for removing their listeners.
     */
    private View imHeadView;
    private View llWashCarView;
    private View llCarSpecialtyView;
    private View llCarUpkeepView;
    private View ll4sStoreView;
    private View rlStoreView;
    private View rlBusinessView;

    /**
     * target is final because each anonymous listener below captures it. Every required lookup
     * fails with an exception naming its description string when the layout lacks the id, so all
     * these views must exist in the inflated layout.
     */
    public DiscoveryFragment_ViewBinding(final DiscoveryFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // im_head is both a field and a click source, so it is found once as a plain view, then
        // cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.im_head, "field 'imHead' and method 'onViewClicked'");
        target.imHead = Utils.castView(view, R.id.im_head, "field 'imHead'", ImageView.class);
        imHeadView = view;
        // The debouncing base class passes only the first of rapid repeat clicks on to doClick.
        // All seven listeners forward the clicked view, so onViewClicked must tell the sources
        // apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
        target.fl_layout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'fl_layout'", FrameLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.gv_business = Utils.findRequiredViewAsType(source, R.id.gv_business, "field 'gv_business'", GridView.class);
        target.gv_stores = Utils.findRequiredViewAsType(source, R.id.gv_stores, "field 'gv_stores'", GridView.class);
        target.tv_discovery_content_two = Utils.findRequiredViewAsType(source, R.id.tv_discovery_content_two, "field 'tv_discovery_content_two'", TextView.class);
        target.tv_discovery_title_two = Utils.findRequiredViewAsType(source, R.id.tv_discovery_title_two, "field 'tv_discovery_title_two'", TextView.class);
        target.tv_discovery_title_one = Utils.findRequiredViewAsType(source, R.id.tv_discovery_title_one, "field 'tv_discovery_title_one'", TextView.class);
        target.tv_discovery_content_one = Utils.findRequiredViewAsType(source, R.id.tv_discovery_content_one, "field 'tv_discovery_content_one'", TextView.class);
        target.rl_discovery_title_one = Utils.findRequiredViewAsType(source, R.id.rl_discovery_title_one, "field 'rl_discovery_title_one'", RelativeLayout.class);
        target.rl_discovery_title_two = Utils.findRequiredViewAsType(source, R.id.rl_discovery_title_two, "field 'rl_discovery_title_two'", RelativeLayout.class);
        // view_store is bound as a plain View, with no cast and no listener.
        target.view_store = Utils.findRequiredView(source, R.id.view_store, "field 'view_store'");
        // From here on the views are bound only for clicks, reusing the same local variable; each
        // is remembered in its own field before its listener is set.
        view = Utils.findRequiredView(source, R.id.ll_washCar, "method 'onViewClicked'");
        llWashCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_carSpecialty, "method 'onViewClicked'");
        llCarSpecialtyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_carUpkeep, "method 'onViewClicked'");
        llCarUpkeepView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_4sStore, "method 'onViewClicked'");
        ll4sStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_store, "method 'onViewClicked'");
        rlStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_business, "method 'onViewClicked'");
        rlBusinessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and cleared before anything else, so a repeat call finds null and
        // throws instead of clearing twice.
        DiscoveryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views it was bound to.
        target.tvTitle = null;
        target.toolbar = null;
        target.imHead = null;
        target.recyclerView = null;
        target.ll_layout = null;
        target.fl_layout = null;
        target.banner = null;
        target.gv_business = null;
        target.gv_stores = null;
        target.tv_discovery_content_two = null;
        target.tv_discovery_title_two = null;
        target.tv_discovery_title_one = null;
        target.tv_discovery_content_one = null;
        target.rl_discovery_title_one = null;
        target.rl_discovery_title_two = null;
        target.view_store = null;

        // Removing each listener breaks the link from the view to an anonymous listener that still
        // captures the fragment; the handle is then dropped as well.
        imHeadView.setOnClickListener(null);
        imHeadView = null;
        llWashCarView.setOnClickListener(null);
        llWashCarView = null;
        llCarSpecialtyView.setOnClickListener(null);
        llCarSpecialtyView = null;
        llCarUpkeepView.setOnClickListener(null);
        llCarUpkeepView = null;
        ll4sStoreView.setOnClickListener(null);
        ll4sStoreView = null;
        rlStoreView.setOnClickListener(null);
        rlStoreView = null;
        rlBusinessView.setOnClickListener(null);
        rlBusinessView = null;
    }
}
