/*
 * Shows the columns of one channel as a two-column grid, with an optional titled toolbar, and
 * opens a wrapper activity for the tapped column. newInstance stores the channel id, title and
 * toolbar flag as arguments. initView reads them and sets up the grid, and initData asks the
 * presenter for the channel's columns. showColumnList then builds the adapter and its click
 * handling.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnLevelAdapter;
import com.eldero.android.product.databinding.ColumnFragmentBinding;

import java.util.List;

public class ColumnLevelFragment extends BaseFragment<ColumnPresenter, ColumnFragmentBinding> implements ColumnContract.View {

    private String channelid;
    private String title;
    private boolean showToolbar;

    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String TITLE = "TITLE";
    public static final String SHOW_TOOLBAR = "showToolbar";

    public static ColumnLevelFragment newInstance(String channelid, String title, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        args.putString(TITLE, title);
        args.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnLevelFragment fragment = new ColumnLevelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ColumnFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return ColumnFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View rootView) {
        // channelid is assigned only here, so initData depends on this having run. A missing title
        // gives an empty one, and a missing toolbar flag shows the toolbar. With no arguments at
        // all, the fields keep their defaults: no toolbar and a null title.
        Bundle args = getArguments();
        if (args != null) {
            channelid = args.getString(CHANNEL_ID);
            title = args.getString(TITLE, "");
            showToolbar = args.getBoolean(SHOW_TOOLBAR, true);
        }
        binding.toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        binding.toolbar.setTitle(title);
        binding.columnRv.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        binding.columnRv.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void initData() {
        // Both requests pass an empty flag, unlike the dialog fragments, which ask for the shown
        // and hidden lists separately with "1" and "0".
        presenter.getAllcolInfo(channelid, "");
        presenter.requestAllcolUrl(channelid, "");
    }

    @Override
    public void showColumnList(List<ResourceBean> showList) {
        // Each delivered list gets a new adapter. The click handler captures this showList, so a
        // tap opens the bean at that position of the list the adapter was built from.
        ColumnLevelAdapter adapter = new ColumnLevelAdapter(showList);
        binding.columnRv.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            WrapFragmentActivity.intent(getActivity(), showList.get(position));
        });
    }

    @Override
    public void noShowColumnList(List<ResourceBean> gonelist) {

    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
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
