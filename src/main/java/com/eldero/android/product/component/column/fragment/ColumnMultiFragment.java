/*
 * Shows one level of a column tree as a vertical list and routes taps. An item whose resource type
 * and invent type are both "1" opens ColumnMultiActivity for its resource id and name. Any other
 * item is handed to WrapFragmentActivity. initView reads the arguments and builds the list,
 * adapter and a loading dialog. initData uses these to show the dialog and ask the presenter for
 * column info. showColumnList fills the adapter, closes the dialog and shows or hides the no-data
 * view.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.activity.ColumnMultiActivity;
import com.eldero.android.product.component.column.adapter.ColumnMultiAdapter;
import com.eldero.android.product.databinding.ColumnFragmentBinding;

import java.util.List;

/**
 * 栏目列表，点击子栏目进入下一级栏目或打开对应页面
 */
public class ColumnMultiFragment extends BaseFragment<ColumnPresenter, ColumnFragmentBinding> implements ColumnContract.View {

    public static final String NEED_REQUEST = "NEED_REQUEST";
    public static final String CATE_ID = "CATE_ID";
    public static final String PARID = "PARID";
    /**
     * Both ids default to empty strings, so a missing argument never leaves them null.
     */
    private String cateId = "";
    private String parId = "";
    /**
     * True unless the arguments say otherwise; it selects which presenter requests initData makes.
     */
    private boolean needRequest = true;
    private JmTipDialog mTipDialog;
    private ColumnMultiAdapter mAdapter;

    /**
     * Top-level entry: no parent id, and needRequest is true.
     */
    public static ColumnMultiFragment newInstance(String cateId) {
        return newInstance(cateId, "", true);
    }

    /**
     * Child-level entry: needRequest is false, so parId is used for the column request.
     */
    public static ColumnMultiFragment newInstance(String cateId, String parId) {
        return newInstance(cateId, parId, false);
    }

    public static ColumnMultiFragment newInstance(String cateId, String parId, boolean needRequest) {
        Bundle bundle = new Bundle();
        bundle.putString(CATE_ID, cateId);
        bundle.putString(PARID, parId);
        bundle.putBoolean(NEED_REQUEST, needRequest);
        ColumnMultiFragment multiFragment = new ColumnMultiFragment();
        multiFragment.setArguments(bundle);
        return multiFragment;
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    protected ColumnFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return ColumnFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void showColumnList(List<ResourceBean> list) {
        // Filling the list ends loading; afterwards, the no-data view is hidden only when the
        // adapter's getColumnList() is above zero.
        mAdapter.notifyChanged(list);
        mTipDialog.dismiss();
        if (mAdapter.getColumnList() > 0) {
            binding.nodataExp.setVisibility(View.GONE);
        } else {
            binding.nodataExp.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each call and reads from this call's list, so positions
        // index into the latest data.
        mAdapter.setOnItemClickListener((view, position) -> {
            if ("1".equals(list.get(position).getResourceType()) && "1".equals(list.get(position).getInventtype())) {
                ColumnMultiActivity.intent(getActivity(), cateId, list.get(position).getResourceId(), list.get(position).getResourceName());
            } else {
                WrapFragmentActivity.intent(getActivity(), list.get(position));
            }
        });
    }

    @Override
    public void noShowColumnList(List<ResourceBean> list) {

    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults match the fields' initial values when a key is absent.
            cateId = bundle.getString(CATE_ID, "");
            parId = bundle.getString(PARID, "");
            needRequest = bundle.getBoolean(NEED_REQUEST, true);
        }
        binding.columnRv.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.columnRv.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ColumnMultiAdapter();
        binding.columnRv.setAdapter(mAdapter);
        mTipDialog = new JmTipDialog.Builder(getContext())
                .setIconType(1)
                .setTipWord("加载中")
                .create();
    }

    @Override
    protected void initData() {
        // The dialog opened here is closed only in showColumnList.
        mTipDialog.show();
        binding.nodataExp.setVisibility(View.GONE);
        if (needRequest) {
            // A top-level fragment passes cateId for both arguments and also requests the column
            // URL; a child passes its parent id instead.
            presenter.getColInfo(cateId, cateId);
            presenter.requestColUrl(cateId);
        } else {
            presenter.getColInfo(cateId, parId);
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNodataView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
