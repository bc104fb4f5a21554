/*
 * Connects BannerView's viewPager and points fields to views looked up by id, and sets them back
 * to null on unbind().
 */
package com.ixnedor.widget.banner;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnedor.R;

public class BannerView_ViewBinding implements Unbinder {
    private BannerView target;

    public BannerView_ViewBinding(BannerView target) {
        // Uses the BannerView itself as the lookup root, because its constructor inflates the
        // layout into itself.
        this(target, target);
    }

    public BannerView_ViewBinding(BannerView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has another type, and its
        // message names the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.layout_banner_viewpager, "field 'viewPager'", ViewPager.class);
        target.points = Utils.findRequiredViewAsType(source, R.id.layout_banner_points_group, "field 'points'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BannerView target = this.target;
        // A second unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.points = null;
    }
}
