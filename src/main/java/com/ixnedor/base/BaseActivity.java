/*
 * Gives every screen the same setup order in onCreate: content view, view binding, status-bar
 * helper, presenter, then the subclass's initView. onDestroy reverses it by unbinding views and
 * detaching the presenter before the platform teardown. Subclasses supply the layout and may
 * supply a presenter. Pushes passed to pushMsg reach updatepushInfos.
 */
package com.ixnedor.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's screens: sets the layout the screen names, binds its views, gives it the
 * status-bar helper, creates its presenter, then lets it set itself up in initView.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected ImmersionBar mImmersionBar;
    /**
     * Null unless createPresenter is overridden; the base never calls attachView on it.
     */
    protected P mPresenter;
    /** This screen, for the code that needs an Activity. */
    protected Activity activity;
    private Unbinder unbinder;

    protected abstract int getLayout();

    protected P createPresenter() {
        return null;
    }

    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout must be set before binding, because binding looks the views up in it.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        // Created after binding and the bar, so that initView, called last, can use the views, the
        // bar and the presenter.
        mPresenter = createPresenter();
        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate stopped before binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            // Detaching here drops the presenter's weak view reference and its Context, so an
            // answer arriving later finds no view.
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Called when the account tab is chosen.
     */
    protected void switchAccount() {
    }

    /**
     * A push of the given type arrived while this screen was in front; null (no push) does nothing.
     */
    public void pushMsg(String data) {
        if (data != null) {
            updatepushInfos(data);
        }
    }

    /**
     * Refreshes what a push of the given type changed.
     */
    protected void updatepushInfos(String pushtype) {
    }
}
