package com.eldero.android.complat.base;

import com.trello.rxlifecycle2.LifecycleProvider;

import java.lang.ref.WeakReference;

/**
 * Presenters are created with no arguments; the screen attaches itself as view and lifecycle
 * right after setPresenter(), and detaches in onDestroy, after which getView() returns null.
 *
 * @param <V> the screen's contract view
 * @param <E> ActivityEvent or FragmentEvent, for bindUntilEvent
 */
public class BasePresenter<V extends IView, E> {

    private WeakReference<V> mViewRef;

    private LifecycleProvider<E> mLifecycle;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void attachLifecycle(LifecycleProvider<E> lifecycle) {
        mLifecycle = lifecycle;
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public LifecycleProvider<E> getLifecycle() {
        return mLifecycle;
    }
}
