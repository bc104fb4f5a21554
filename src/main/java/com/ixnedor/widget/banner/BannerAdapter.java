/*
 * Feeds ViewPager pages from a fixed list of image views and reuses each view for every page that
 * maps onto it. instantiateItem moves a view to its newest page and destroyItem leaves views in
 * place, so a view sits in at most one page at a time. Every page's click goes to the one listener
 * set on the adapter.
 */
package com.ixnedor.widget.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of BannerView. With more than one image the pages repeat endlessly (page n shows image
 * n % size), so the banner can keep turning forward; a tap on any page is passed to the listener.
 */
public class BannerAdapter extends PagerAdapter {

    private final List<ImageView> imageViews;
    private ViewPagerOnItemClickListener mViewPagerOnItemClickListener;

    public BannerAdapter(List<ImageView> imageViews) {
        this.imageViews = imageViews;
    }

    public void setmViewPagerOnItemClickListener(ViewPagerOnItemClickListener listener) {
        this.mViewPagerOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // With one image, or none, the count is the real size, so a single banner does not scroll;
        // with more, Integer.MAX_VALUE pages are offered.
        return imageViews.size() > 1 ? Integer.MAX_VALUE : imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // E.g. with 3 images, position 7 shows image 1.
        ImageView imageView = imageViews.get(position % imageViews.size());
        // A view that a page further back still holds is moved to the new page.
        ViewGroup parent = (ViewGroup) imageView.getParent();
        if (parent != null) {
            parent.removeView(imageView);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener field is read when the click happens, so a listener set after the page was
        // made still applies.
        imageView.setOnClickListener(v -> {
            if (mViewPagerOnItemClickListener != null) {
                mViewPagerOnItemClickListener.onItemClick();
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Views are shared between repeated pages; instantiateItem moves them, so nothing is
        // removed here.
    }

    public interface ViewPagerOnItemClickListener {
        void onItemClick();
    }
}
