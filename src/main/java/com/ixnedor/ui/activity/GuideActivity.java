/*
 * Shows the intro pages as two stacked banners that use the same four images. The foreground
 * banner's skip view jumps to MainActivity and finishes this screen.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.router.Router;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.banner_guide_background)
    BGABanner bannerGuideBackground;
    @BindView(R.id.banner_guide_foreground)
    BGABanner bannerGuideForeground;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolbar();
        //实现跳转到首页的事件
        bannerGuideForeground.setEnterSkipViewIdAndDelegate(R.id.skip, 0, () -> Router.skipActivityAndFinish(activity, MainActivity.class));
        // Both banners get the same four images in the same order so their pages line up.
        bannerGuideBackground.setData(R.mipmap.splash1, R.mipmap.splash2, R.mipmap.splash3, R.mipmap.splash4);
        bannerGuideForeground.setData(R.mipmap.splash1, R.mipmap.splash2, R.mipmap.splash3, R.mipmap.splash4);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the background banner to white on every resume.
        bannerGuideBackground.setBackgroundResource(R.color.white);
    }

    private void initToolbar() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_guide_main;
    }
}
