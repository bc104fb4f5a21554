// Stand-in for youth banner 1.4.x's Transformer (not served): the page animations the app names,
// as androidx ViewPager.PageTransformer classes for Banner.setBannerAnimation.
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    /**
     * Only DepthPage is defined here; youth banner's Transformer also lists others, such as
     * Accordion and ZoomOut.
     */
    public static Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;

    /**
     * The page leaving to the left slides off; the page coming from the right fades in and grows
     * from 75% as if it rose from below.
     */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0f || position > 1f) {
                page.setAlpha(position > 1f ? 0f : 1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                float scale = 0.75f + 0.25f * (1f - position);
                page.setAlpha(1f - position);
                page.setTranslationX(-position * page.getWidth());
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }
}
