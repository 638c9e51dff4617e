/*
 * Keeps three flags that turn pager visibility hints and resume/pause into first-load, show and
 * hide calls. setUserVisibleHint can arrive before the view exists, so it is ignored until
 * onViewCreated, which replays the current hint itself. The first resume is skipped because
 * onViewCreated has already handled the first showing. Destroying the view resets the flags, so
 * the next view loads anew.
 */
package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * A fragment of a pager that loads on first sight: onFirstUserVisible() runs once, when the view
 * exists and the page is shown; later showings call onUserVisible() and hidings onUserInvisible().
 * Visibility comes from the pager's setUserVisibleHint and from resume/pause while shown.
 */
public abstract class BaseLazyFragment<P extends BasePresenter, VB extends ViewBinding> extends RxFragment implements IView {

    protected P presenter;

    protected VB binding;

    /**
     * True from onViewCreated until onDestroyView; visibility hints that arrive outside that span
     * are dropped.
     */
    private boolean isViewCreated;

    /**
     * Set once onFirstUserVisible has run. Until then, showings go to it and hidings are not
     * reported.
     */
    private boolean isFirstVisibleDone;

    /**
     * Used to skip the resume that follows view creation.
     */
    private boolean isFirstResume = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        initView();
        initData();
        isViewCreated = true;
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewCreated) {
            return;
        }
        // Example: a page swiped to for the first time gets onFirstUserVisible, swiped away it
        // gets onUserInvisible, and swiped back it gets onUserVisible.
        if (isVisibleToUser) {
            dispatchVisible();
        } else if (isFirstVisibleDone) {
            onUserInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        // Coming back from another screen while this page is the one shown counts as showing it
        // again.
        if (getUserVisibleHint() && isFirstVisibleDone) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // When the screen pauses, only the page that is currently shown reports a hiding.
        if (getUserVisibleHint() && isFirstVisibleDone) {
            onUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view loads again on its first showing.
        isViewCreated = false;
        isFirstVisibleDone = false;
        isFirstResume = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void dispatchVisible() {
        if (!isFirstVisibleDone) {
            isFirstVisibleDone = true;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    protected abstract VB getBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    public abstract void onUserInvisible();
}
