/*
 * View setup follows the fragment lifecycle in two steps: the binding is made in onCreateView,
 * then the presenter and the subclass setup follow in onViewCreated, so initView can rely on both.
 * The presenter holds the fragment only weakly and is detached in onDestroy, not when the view
 * alone is destroyed.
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
 * Fragment counterpart of BaseActivity: the binding's root is the fragment's view; the presenter
 * is created and attached once the view exists, then initView(view) and initData() run.
 */
public abstract class BaseFragment<P extends BasePresenter, VB extends ViewBinding> extends RxFragment implements IView {

    protected P presenter;

    protected VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A subclass that leaves presenter null skips the attach step.
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        initView(view);
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract VB getBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView(View view);

    protected abstract void initData();
}
