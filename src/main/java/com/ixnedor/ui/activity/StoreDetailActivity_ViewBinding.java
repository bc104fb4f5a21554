/*
 * Fills StoreDetailActivity's view fields from a root view and routes clicks on three views to its
 * onViewClicked. The one-argument constructor uses the activity window's decor view as that root.
 * Each lookup expects the id to be present with the stated type, and the description string names
 * the field or method involved. unbind clears the fields and removes the three click listeners;
 * because target is set to null, a second call throws IllegalStateException.
 */
package com.ixnedor.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnedor.R;
import com.ixnedor.widget.WrapLayout;
import com.youth.banner.Banner;

public class StoreDetailActivity_ViewBinding implements Unbinder {
    private StoreDetailActivity target;

    /**
     * Views holding click listeners, kept so unbind can remove those listeners.
     */
    private View view7f090227;
    private View view7f090090;
    private View view7f09006b;

    public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        // llNavigation needs both a field and a click handler, so it is looked up once and then
        // cast to the field type.
        view = Utils.findRequiredView(source, R.id.ll_navigation, "field 'llNavigation' and method 'onViewClicked'");
        target.llNavigation = Utils.castView(view, R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
        view7f090227 = view;
        // A DebouncingOnClickListener ignores rapid repeat clicks; each click is forwarded with
        // the clicked view, so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_storeName, "field 'tvStoreName'", TextView.class);
        target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_storeType, "field 'tvStoreType'", TextView.class);
        target.tvTotalOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_totalOrderCount, "field 'tvTotalOrderCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f090090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.wrapContent = Utils.findRequiredViewAsType(source, R.id.wrapContent, "field 'wrapContent'", WrapLayout.class);
        target.tv_emptyTips = Utils.findRequiredViewAsType(source, R.id.tv_emptyTips, "field 'tv_emptyTips'", TextView.class);
        target.inRecyclerView = Utils.findRequiredViewAsType(source, R.id.inRecyclerView, "field 'inRecyclerView'", RecyclerView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // btn_callPhone has no field, only a click binding, so the view is kept just for unbind.
        view = Utils.findRequiredView(source, R.id.btn_callPhone, "method 'onViewClicked'");
        view7f09006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        StoreDetailActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.ivBackground = null;
        target.tvDistance = null;
        target.llNavigation = null;
        target.tvStoreName = null;
        target.tvStoreType = null;
        target.tvTotalOrderCount = null;
        target.recyclerView = null;
        target.tvTotalMoney = null;
        target.llBottomBar = null;
        target.btnSubmit = null;
        target.wrapContent = null;
        target.tv_emptyTips = null;
        target.inRecyclerView = null;
        target.banner = null;

        // Removing the listeners drops their references to the activity held by the anonymous
        // classes.
        view7f090227.setOnClickListener(null);
        view7f090227 = null;
        view7f090090.setOnClickListener(null);
        view7f090090 = null;
        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
    }
}
