/*
 * Runs the fragment's setup every time its view is created: inflate, bind, create a presenter,
 * then finishCreateView. It undoes the binding and the presenter every time that view is
 * destroyed, so a fragment kept on the back stack gets a fresh presenter with each new view.
 */
package com.ixnedor.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout the fragment names, binds its views, creates
 * its presenter, then lets it set itself up in finishCreateView.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P mPresenter;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected P createPresenter() {
        return null;
    }

    public void finishCreateView(Bundle state) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Null unless createPresenter is overridden; attachView is not called here.
        mPresenter = createPresenter();
        finishCreateView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mPresenter != null) {
            // Runs before super, while the fragment still has its view.
            mPresenter.detachView();
        }
        super.onDestroyView();
    }
}
