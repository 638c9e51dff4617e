/*
 * Observer base that reduces RxJava's four callbacks to two: every item goes to onSuccess, and the
 * error, converted with ApiException.from, goes to onFail.
 */
package com.eldero.android.complat.http.observer;

import com.eldero.android.complat.http.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with one answer: onSuccess for each item, onFail for the error.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    /**
     * The Disposable is not kept, so this observer cannot dispose of itself.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(ApiException.from(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);
}
