package com.ixnedor.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Observer of a BaseEntity answer. An answer with code 0 goes to onSuccess (the newer paths send
 * no code, so their answers always do, and the caller reads ResultCode), any other code goes to
 * onCodeError, and a failed request to onFailure, which is told whether the network was at fault.
 */
public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity<T> entity) {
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
            onFailure(e, isNetworkError(e));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(BaseEntity<T> entity) throws Exception;

    protected void onCodeError(BaseEntity<T> entity) throws Exception {
    }

    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;

    static boolean isNetworkError(Throwable e) {
        return e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException;
    }
}
