package com.eldero.android.complat.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Sets the binding's root as content, lets the subclass create its presenter in setPresenter(),
 * attaches this screen as view and lifecycle to it, then runs initView() and initData().
 */
public abstract class BaseActivity<P extends BasePresenter, VB extends ViewBinding> extends RxAppCompatActivity implements IView {

    protected P presenter;

    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // Screens without a presenter of their own leave it null; attaching is then skipped.
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    protected abstract VB getBinding(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();
}
