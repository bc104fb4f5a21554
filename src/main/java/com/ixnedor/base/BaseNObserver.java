package com.ixnedor.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of an answer whose data the caller does not read, split like BaseObserver. Callers use
 * it raw or as BaseNObserver<BaseEntity>.
 */
public abstract class BaseNObserver<T extends BaseEntity> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T entity) {
        try {
            if (entity.getCode() == 0) {
                onSuccess(entity);
            } else {
                onCodeError(entity);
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

    protected abstract void onSuccess(T entity) throws Exception;

    protected void onCodeError(T entity) throws Exception {
    }

    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;
}
