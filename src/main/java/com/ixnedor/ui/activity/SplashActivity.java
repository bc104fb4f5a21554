/*
 * Runs the launch sequence: initView asks the presenter for the first-screen advert, and the
 * presenter answers either with setFirstAd, which shows the advert with a skip button and a timer,
 * or with startMain. The timer, the skip tap and startMain all meet in goOn, which starts the
 * automatic log-in once. The presenter then calls startMainActivity or startLoginActivity. The
 * timer and the clean-up in goOn and onDestroy share one handler.
 */
package com.ixnedor.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnedor.MainActivity;
import com.ixnedor.R;
import com.ixnedor.base.BaseActivity;
import com.ixnedor.bean.FirstAd;
import com.ixnedor.mvp.contract.SplashContract;
import com.ixnedor.mvp.presenter.SplashPresenter;
import com.ixnedor.router.Router;

import java.util.List;

/**
 * The launcher: shows the first-screen advert when the server has one, then logs in with the
 * stored user and goes on to the main screen, or to the log-in screen.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    /** How long the advert stays before the app goes on, unless it is skipped. */
    private static final long AD_TIME = 3000;

    private ImageView iv_splash_ad;
    private TextView tv_skip;
    private final Handler handler = new Handler();
    /**
     * Set by the first goOn call, so a timer firing after a skip, or a second tap, cannot start
     * the log-in again.
     */
    private boolean leaving;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_splash_ad = findViewById(R.id.iv_splash_ad);
        tv_skip = findViewById(R.id.tv_skip);
        tv_skip.setOnClickListener(v -> goOn());
        mPresenter.showFristAd();
    }

    @Override
    public void setFirstAd(List<FirstAd> advertisement) {
        // Needs at least one advert in the list; only the first one is shown.
        Glide.with(this).load(advertisement.get(0).getMca_photo()).into(iv_splash_ad);
        tv_skip.setVisibility(View.VISIBLE);
        // If the advert appears at time t, goOn runs at t + 3000 ms unless the skip tap comes
        // first.
        handler.postDelayed(this::goOn, AD_TIME);
    }

    @Override
    public void startMain() {
        goOn();
    }

    /** Goes on once, whether the advert ran out or was skipped. */
    private void goOn() {
        if (!leaving) {
            leaving = true;
            // Drops the pending timer so it does not call goOn again after a skip.
            handler.removeCallbacksAndMessages(null);
            mPresenter.autoLogin();
        }
    }

    @Override
    public void startMainActivity() {
        Router.skipActivityAndFinish(this, MainActivity.class);
    }

    @Override
    public void startLoginActivity() {
        Router.skipActivityAndFinish(this, LoginActivity.class);
    }

    @Override
    protected void onDestroy() {
        // Removes a still-pending timer so goOn never runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
