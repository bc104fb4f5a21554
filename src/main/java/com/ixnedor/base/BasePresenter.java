/*
 * Keeps a weak reference to its view and a Context for it. attachView sets both and detachView
 * clears both; the base screens call detachView when their view goes away.
 */
package com.ixnedor.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters: holds the view weakly, so a closed screen is not kept alive by a request
 * still running, and gives the thread switch every request uses.
 */
public class BasePresenter<V> {

    private WeakReference<V> mViewRef;
    /** The screen of the view, for the dialogs a presenter shows itself. */
    protected Context mContext;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
        // An Activity is its own Context. A Fragment gives its activity, which is null while the
        // fragment is not attached.
        if (view instanceof Context) {
            mContext = (Context) view;
        } else if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        }
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
        mContext = null;
    }

    public V getView() {
        // Returns null before attachView, after detachView, or once the view has been
        // garbage-collected, so callers check before using it.
        return mViewRef == null ? null : mViewRef.get();
    }

    /**
     * Runs the request on the io scheduler and delivers its answer on the main thread.
     */
    public <T> ObservableTransformer<T, T> setThread() {
        // Applied with compose(setThread()); each call builds a new transformer.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
