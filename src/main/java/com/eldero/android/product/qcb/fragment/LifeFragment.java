/*
 * Shows a channel's life page: a row of titles and, under the selected title, a list of apps or an
 * empty-state message. initData reads the channel id and asks HomePresenter for the page.
 * showHomePage fills the title row and loads the first title's columns, and tapping a title loads
 * that title's columns the same way. showColumnList switches between the list and the empty view
 * and closes the loading dialog that initView opened. The top bar's buttons post RxBus events or
 * open the robot web page, and "is_warn" events toggle the warning dot.
 */
package com.eldero.android.product.qcb.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.home.HomeContract;
import com.eldero.android.product.component.home.HomePresenter;
import com.eldero.android.product.databinding.FragmentLifeBinding;
import com.eldero.android.product.qcb.activity.QCBWebViewActivity;
import com.eldero.android.product.qcb.adapter.LifeAppListAdapter;
import com.eldero.android.product.qcb.adapter.LifeTitleAdapter;
import com.eldero.android.product.utils.MessageHelper;

import java.util.List;

public class LifeFragment extends BaseFragment<HomePresenter, FragmentLifeBinding> implements HomeContract.View {


    private LifeTitleAdapter titleAdapter;
    private LifeAppListAdapter appListAdapter;
    private String channelId;
    private JmTipDialog mTipDialog;
    /**
     * Bundle key that newInstance writes and initData reads.
     */
    public static final String CHANNEL_ID = "channelId";
    /**
     * Tracks empty column results: it stays false until one empty list arrives, then stays true
     * until a non-empty list resets it.
     */
    private boolean second = false;

    /**
     * Keeps the channel id in the arguments Bundle, so it is still there when the fragment is
     * re-created.
     */
    public static LifeFragment newInstance(String channelId) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelId);
        LifeFragment fragment = new LifeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment必须重写该方法
     */
    @Override
    protected FragmentLifeBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentLifeBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView(View view) {
        // Moves the top bar below the status bar with an extra 10dp gap; the cast assumes the
        // bar's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (binding.fragmentCommonTop.rootRl.getLayoutParams());
        layoutParams.topMargin = BarUtils.getStatusBarHeight() + DensityUtils.dp2px(10.0F);
        binding.fragmentCommonTop.rootRl.setLayoutParams(layoutParams);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireActivity());
        binding.appList.setLayoutManager(layoutManager);
        VirtualLayoutManager layoutManagerTitle = new VirtualLayoutManager(requireActivity());
        binding.titleList.setLayoutManager(layoutManagerTitle);
        titleAdapter = new LifeTitleAdapter();
        appListAdapter = new LifeAppListAdapter();
        // The lambda's channelId is the tapped title's id and hides the field, so each tap loads
        // columns for that title rather than for the page channel.
        titleAdapter.setListener((channelId, title) -> {
            presenter.getColInfo(channelId, channelId);
            presenter.requestColNew(channelId);
            appListAdapter.setTitle(title);
        });
        binding.appList.setAdapter(appListAdapter);
        binding.fragmentCommonTop.message.setOnClickListener(v -> {
            RxBus.getInstance().post("showDialog", null);
        });
        binding.fragmentCommonTop.search.setOnClickListener(v -> {
            RxBus.getInstance().post("search", null);
        });
        binding.fragmentCommonTop.scan.setOnClickListener(v -> {
            RxBus.getInstance().post("scan", null);
        });
        binding.fragmentCommonTop.robot.setOnClickListener(v -> {
            QCBWebViewActivity.intentActivity(getActivity(), ConstantNew.ROBOT_URL, "", "4");
        });
        // This loading dialog is closed only in showColumnList.
        mTipDialog = new JmTipDialog.Builder(requireActivity()).setIconType(1).setTipWord(getString(R.string.pull_doing_end_refresh)).create(true);
        mTipDialog.show();
        // The first dot state comes from MessageHelper.isWarn; later changes arrive as "is_warn"
        // events in initData.
        binding.fragmentCommonTop.warnPoint.setVisibility(MessageHelper.isWarn ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives ""; with no arguments at all, channelId stays null and is passed
            // to the presenter as null.
            channelId = bundle.getString(CHANNEL_ID, "");
        }
        presenter.queryComppage(channelId);
        presenter.requestComppage(channelId);
        // bindToLifecycle ties the subscription to the fragment lifecycle; the event content must
        // be a Boolean or the cast throws.
        RxBus.getInstance().toObservable("is_warn").compose(bindToLifecycle()).subscribe(rxEventMsg -> {
            boolean isWarn = (boolean) rxEventMsg.content;
            binding.fragmentCommonTop.warnPoint.setVisibility(isWarn ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    public void setPresenter() {
        presenter = new HomePresenter();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * Fills the title row and, when the list is not empty, loads columns for the first entry and
     * labels the app list with its name, the same steps a tap on that title runs. The adapter is
     * attached to titleList only here, after its data is set.
     */
    @Override
    public void showHomePage(List<ResourceBean> list) {
        titleAdapter.setData(list);
        if (list.size() > 0) {
            presenter.getColInfo(list.get(0).getResourceId(), list.get(0).getResourceId());
            presenter.requestColNew(list.get(0).getResourceId());
            appListAdapter.setTitle(list.get(0).getResourceName());
        }
        binding.titleList.setAdapter(titleAdapter);
    }

    @Override
    public void showColumnList(List<ResourceBean> list) {
        // Empty results are shown in two stages. For example, two empty lists in a row first show
        // the pull_doing_end_refresh text and set second, then show no_data. Any non-empty list in
        // between resets the sequence.
        if (list.size() > 0) {
            second = false;
            binding.appList.setVisibility(View.VISIBLE);
            binding.noData.setVisibility(View.GONE);
            appListAdapter.setData(list);
        } else {
            binding.appList.setVisibility(View.GONE);
            binding.noData.setVisibility(View.VISIBLE);
            if (second) {
                binding.noDataText.setText(getResources().getString(R.string.no_data));
            } else {
                second = true;
                binding.noDataText.setText(getResources().getString(R.string.pull_doing_end_refresh));
            }
        }

        // The dialog is closed whether or not any columns came back.
        if (mTipDialog != null) {
            mTipDialog.cancel();
        }
    }

    @Override
    public void showOfficeSpace(ResourceBean resourceBean) {

    }
}
