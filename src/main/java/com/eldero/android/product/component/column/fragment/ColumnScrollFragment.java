/*
 * Shows a channel's columns as ViewPager pages with a TabLayout, each page built by
 * FragmentFactory from a ResourceBean. A ColumnDragDialogFragment manages the columns, and its
 * changes are mirrored into the pager. initView reads the arguments, sets toolbar and more-button
 * visibility, and wires the dialog callbacks. It also installs an empty pager adapter. initData
 * requests the columns, and showColumnList replaces the adapter with one built from the result.
 * After every load, add, delete or move, setCustomView applies the adapter's tab view to each tab
 * again.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.databinding.ColumnScorllFragmentBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标签页的栏目Fragment，可通过栏目管理弹窗增删和排序栏目
 */
public class ColumnScrollFragment extends BaseFragment<ColumnPresenter, ColumnScorllFragmentBinding> implements ColumnContract.View {

    /**
     * Built once per initView for this channel and shown from the more button.
     */
    private ColumnDragDialogFragment dialogFragment;
    private ColumnScrollAdapter pagerAdapter;
    private String channelid, title;
    /**
     * Controls the more button, the divider and the argument passed to the presenter requests.
     */
    private boolean havemore;
    private boolean showToolbar;

    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String TITLE = "TITLE";
    public static final String HAVE_MORE = "HAVE_MORE";
    /**
     * Unlike the other keys, this one is a lowercase name.
     */
    public static final String SHOW_TOOLBAR = "showToolbar";

    /**
     * This overload always enables the more button and column management.
     */
    public static ColumnScrollFragment newInstance(String channelId, String title, boolean showToolbar) {
        return newInstance(channelId, title, true, showToolbar);
    }

    public static ColumnScrollFragment newInstance(String channelid, String title, boolean havemore, boolean showToolbar) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_ID, channelid);
        bundle.putString(TITLE, title);
        bundle.putBoolean(HAVE_MORE, havemore);
        bundle.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnScrollFragment fragment = new ColumnScrollFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ColumnScorllFragmentBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return ColumnScorllFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
            title = bundle.getString(TITLE, "");
            havemore = bundle.getBoolean(HAVE_MORE, true);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, true);
        }
        binding.columnMoreIv.setVisibility(havemore ? View.VISIBLE : View.GONE);
        binding.toolbar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        binding.columnLine.setVisibility(havemore ? View.VISIBLE : View.GONE);
        binding.toolbar.setTitle(title);
        dialogFragment = ColumnDragDialogFragment.newInstance(channelid);
        dialogFragment.setOnChangedListener(new ColumnDragDialogFragment.OnChangedListener() {
            @Override
            public void addColumn(ResourceBean item) {
                // New columns go to the end, matching the manager appending to its shown grid.
                Fragment fragment = FragmentFactory.getfromClassify(item);
                pagerAdapter.addItem(fragment, item.getResourceName());
                setCustomView();
            }

            @Override
            public void deleteColumn(int position) {
                // Removes the same index the manager deleted, then returns to the first tab.
                pagerAdapter.delItem(position);
                setCustomView();
                binding.columnVp.setCurrentItem(0);
            }

            @Override
            public void moveColumn(int starPositon, int endPositon) {
                // Applies the manager's drag from one index to another.
                pagerAdapter.sort(starPositon, endPositon);
                setCustomView();
                binding.columnVp.setCurrentItem(0);
            }
        });
        // A tap in the manager's shown grid selects the tab at the same index, which requires both
        // lists to be in the same order.
        dialogFragment.setOnMineItemClickListener(position -> {
            //position就是点击的栏目，直接显示
            binding.columnTl.getTabAt(position).select();
            dialogFragment.dismiss();
        });
        binding.columnMoreIv.setOnClickListener(v -> {
            // The dialog is shown only while a fragment manager is available.
            if (getFragmentManager() != null) {
                dialogFragment.show(getFragmentManager(), "managerColumn");
            }
        });
        // An empty adapter gives the pager something to bind to before data arrives;
        // showColumnList replaces it.
        pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(),
                new ArrayList<>(), new ArrayList<>());
        binding.columnVp.setAdapter(pagerAdapter);
        binding.columnTl.setupWithViewPager(binding.columnVp);            //给TabLayout设置ViewPager
    }

    @Override
    protected void initData() {
        // "1" is sent when the more button is enabled, an empty string otherwise.
        presenter.getAllcolInfo(channelid, havemore ? "1" : "");
        presenter.requestAllcolUrl(channelid, !havemore ? "" : "1");
    }

    /**
     * Called after each change so that new and moved tabs also receive the adapter's custom view
     * for their index.
     */
    private void setCustomView() {
        for (int i = 0; i < binding.columnTl.getTabCount(); i++) {
            TabLayout.Tab tab = binding.columnTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }

    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ResourceBean> list) {
        List<Fragment> listfrag = new ArrayList<>();
        List<String> listpager = new ArrayList<>();
        // Titles and fragments are collected in the same loop, so index i in one list matches
        // index i in the other.
        for (ResourceBean entity : list) {
            Fragment fragment = FragmentFactory.getfromClassify(entity);
            listpager.add(entity.getResourceName());
            listfrag.add(fragment);
        }
        // A result that arrives after the fragment is detached is dropped, because
        // getChildFragmentManager needs an attached fragment.
        if (isAdded()) {
            pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(), listfrag, listpager);
            binding.columnVp.setAdapter(pagerAdapter);                              //设置ViewPager
            binding.columnTl.setupWithViewPager(binding.columnVp);            //给TabLayout设置ViewPager
            setCustomView();
        }
    }

    @Override
    public void noShowColumnList(List<ResourceBean> list) {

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
