package com.ixnedor.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a BaseInfo answer, split like BaseObserver.
 */
public abstract class BaseIObserver implements Observer<BaseInfo> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseInfo info) {
        try {
            if (info.getCode() == 0) {
                onSuccess(info);
            } else {
                onCodeError(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            onFailure(e, BaseObserver.isNetworkError(e));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseInfo info) throws Exception;

    protected void onCodeError(BaseInfo info) throws Exception {
    }

    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;
}
