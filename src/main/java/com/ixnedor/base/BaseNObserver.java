/*
 * Turns each RxJava event of a request into one of three callbacks. Whatever those callbacks throw
 * is caught and printed, so an exception in a subclass's handler never reaches the stream.
 */
package com.ixnedor.base;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Observer of a server answer. An answer with code 0 goes to onSuccess (the newer paths send no
 * code, so their answers always do, and the caller reads ResultCode), any other code goes to
 * onCodeError, and a failed request to onFailure, which is told whether the network was at fault.
 * Callers whose data is not read use it raw or as BaseNObserver<BaseEntity>.
 */
public abstract class BaseNObserver<T extends BaseEntity> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T entity) {
        // A throw from onSuccess or onCodeError is only printed; onError is not called for it.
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
            // For example, an unreachable server raises ConnectException and a slow answer raises
            // SocketTimeoutException, so both pass true. A JSON parse failure or any other
            // Throwable passes false.
            onFailure(e, e instanceof ConnectException || e instanceof SocketTimeoutException
                    || e instanceof UnknownHostException);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T entity) throws Exception;

    /**
     * Optional; by default an answer with a non-zero code is ignored.
     */
    protected void onCodeError(T entity) throws Exception {
    }

    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;
}
