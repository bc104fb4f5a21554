// Stand-in for RxLifecycle (com.dhh.rxlifecycle, not served): binds an RxJava 1 stream to an androidx
// lifecycle owner (a Fragment or an Activity); bindOnDestroy() ends the stream, unsubscribing it,
// when the owner is destroyed.
package com.dhh.rxlifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class RxLifecycle {

    private final LifecycleOwner owner;

    private RxLifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static RxLifecycle with(LifecycleOwner owner) {
        return new RxLifecycle(owner);
    }

    public <T> Observable.Transformer<T, T> bindOnDestroy() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(destroyed());
            }
        };
    }

    /**
     * Emits once when the owner is destroyed (at once when it already is). Subscribe on the main
     * thread, as lifecycle observers are added there.
     */
    private Observable<Object> destroyed() {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                final Lifecycle lifecycle = owner.getLifecycle();
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                    subscriber.onNext(owner);
                    return;
                }
                final LifecycleEventObserver observer = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            lifecycle.removeObserver(this);
                            subscriber.onNext(owner);
                        }
                    }
                };
                lifecycle.addObserver(observer);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        lifecycle.removeObserver(observer);
                    }
                }));
            }
        });
    }
}
