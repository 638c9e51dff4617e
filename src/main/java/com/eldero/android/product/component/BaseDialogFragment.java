/*
 * Hosts a presenter and a view binding in a dialog fragment so subclasses only supply the binding,
 * the view setup and the data loading. The binding is inflated in onCreateView and becomes the
 * dialog's content. Once the view exists, setPresenter runs, then a non-null presenter gets this
 * fragment as view and lifecycle, then initView and initData run in that order. The binding is
 * dropped when the view is destroyed, and the presenter is detached in onDestroy.
 */
package com.eldero.android.product.component;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

public abstract class BaseDialogFragment<P extends BasePresenter, B extends ViewBinding> extends RxDialogFragment implements IView {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Asks for a window without a title bar; Android only accepts this before the dialog's
        // content is installed, so it runs ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (inflater == null) {
            return null;
        }
        binding = getBinding(inflater, container);
        if (binding != null) {
            return binding.getRoot();
        }
        // Reached when a subclass returns a null binding; the superclass then decides the view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // presenter stays null unless setPresenter assigns it, and in that case both attach calls
        // are skipped.
        setPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.attachLifecycle(this);
        }
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding stops it holding the destroyed views; binding stays null until
        // onCreateView runs again.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null){
            presenter.detachView();
        }
    }

    protected abstract B getBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    protected B binding;

    protected P presenter;
}
