/*
 * Connects RouteDetailActivity's fifteen @BindView fields to views found under the given root, and
 * routes clicks on rl_arrow_down and rl_arrow_up to onViewClicked. When only the activity is
 * given, the root is the window's decor view. Both click views are kept in fields so unbind can
 * remove their listeners. unbind also nulls every bound field, and calling it a second time
 * throws.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RouteDetailActivity_ViewBinding implements Unbinder {
    private RouteDetailActivity target;

    /**
     * Held only so unbind can detach the click listeners; these two views are not fields of the
     * activity.
     */
    private View rlArrowDownView;
    private View rlArrowUpView;

    public RouteDetailActivity_ViewBinding(RouteDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RouteDetailActivity_ViewBinding(final RouteDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is not of the requested class; the
        // quoted text names the field in that error.
        target.im_back = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'im_back'", ImageView.class);
        target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
        target.im_exchange = Utils.findRequiredViewAsType(source, R.id.im_exchange, "field 'im_exchange'", ImageView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.travelRecyclerView = Utils.findRequiredViewAsType(source, R.id.travelRecyclerView, "field 'travelRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.iv_arrow_down = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'iv_arrow_down'", ImageView.class);
        target.iv_arrow_up = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'iv_arrow_up'", ImageView.class);
        target.rl_route_mine = Utils.findRequiredViewAsType(source, R.id.rl_route_mine, "field 'rl_route_mine'", RelativeLayout.class);
        target.tv_departure = Utils.findRequiredViewAsType(source, R.id.tv_departure, "field 'tv_departure'", TextView.class);
        target.tv_startAddress_addr = Utils.findRequiredViewAsType(source, R.id.tv_startAddress_addr, "field 'tv_startAddress_addr'", TextView.class);
        target.tv_destination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tv_destination'", TextView.class);
        target.tv_endAddress_addr = Utils.findRequiredViewAsType(source, R.id.tv_endAddress_addr, "field 'tv_endAddress_addr'", TextView.class);
        target.tv_schedule_startdate = Utils.findRequiredViewAsType(source, R.id.tv_schedule_startdate, "field 'tv_schedule_startdate'", TextView.class);
        View view;
        // The text names onViewClicked for the error thrown if this view is missing. Both arrow
        // areas share that one handler, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.rl_arrow_down, "method 'onViewClicked'");
        rlArrowDownView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has
        // finished being dispatched, so a fast double tap toggles the panel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_arrow_up, "method 'onViewClicked'");
        rlArrowUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RouteDetailActivity target = this.target;
        // Fails at once on a repeated call, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.im_back = null;
        target.tv_left = null;
        target.im_exchange = null;
        target.tv_right = null;
        target.tv_count = null;
        target.travelRecyclerView = null;
        target.refreshLayout = null;
        target.iv_arrow_down = null;
        target.iv_arrow_up = null;
        target.rl_route_mine = null;
        target.tv_departure = null;
        target.tv_startAddress_addr = null;
        target.tv_destination = null;
        target.tv_endAddress_addr = null;
        target.tv_schedule_startdate = null;

        // Listeners are removed before the references are dropped, so the views stop holding the
        // anonymous listeners and, through them, the activity.
        rlArrowDownView.setOnClickListener(null);
        rlArrowDownView = null;
        rlArrowUpView.setOnClickListener(null);
        rlArrowUpView = null;
    }
}
