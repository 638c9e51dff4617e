/*
 * Lists weather warnings in a pull-to-refresh recycler. initData fetches once, and each pull
 * refetches through the same getWeatherWarningList. Both callbacks close the loading dialog and
 * the refresh spinner before they update the list or the no-data view.
 */
package com.eldero.android.product.qcb.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.databinding.ActivityWeatherWarningListBinding;
import com.eldero.android.product.qcb.adapter.WeatherWarningItemAdapter;
import com.eldero.android.product.qcb.bean.WeatherWarningBean;
import com.eldero.android.product.widget.MessageDialog;
import com.eldero.android.utils.LoadingUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

public class WeatherWarningListActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityWeatherWarningListBinding>{

    private WeatherWarningItemAdapter adapter;

    public static void intent(Context context) {
        Intent intent = new Intent(context, WeatherWarningListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivityWeatherWarningListBinding getBinding(LayoutInflater inflater) {
        return ActivityWeatherWarningListBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        // The loading dialog opened here is closed only inside the fetch callbacks, so every fetch
        // path has to end in onSuccess or onFail.
        LoadingUtils.show(this,"加载中");
        binding.back.setOnClickListener(v -> onBackPressed());
        binding.homeRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getWeatherWarningList();
        });
        // Only pull-down refresh is used; getWeatherWarningList takes no page argument, so there
        // is nothing to load more of.
        binding.homeRefreshLayout.setEnableLoadMore(false);
        binding.recyclerview.setLayoutManager(new VirtualLayoutManager(this));
        adapter = new WeatherWarningItemAdapter();
        binding.recyclerview.setAdapter(adapter);
    }

    /**
     * A non-empty result replaces the adapter contents and hides the no-data view. An empty or
     * null result, or a failure, shows the no-data view and leaves the adapter holding whatever
     * rows it had before.
     */
    private void getWeatherWarningList() {
        MessageDialog.getWeatherWarnings(new RequestCallBack<List<WeatherWarningBean>>() {
            @Override
            public void onSuccess(List<WeatherWarningBean> data) {
                LoadingUtils.cancel();
                // finishRefresh runs in both callbacks, so the spinner closes after a pull
                // whatever the outcome.
                binding.homeRefreshLayout.finishRefresh();
                if(data != null && data.size() > 0){
                    adapter.setData(data);
                    binding.nodataExp.setVisibility(View.GONE);
                }else{
                    binding.nodataExp.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingUtils.cancel();
                binding.homeRefreshLayout.finishRefresh();
                // Failures show one fixed toast; errCode and errMsg are not displayed.
                ToastUtils.showShort("数据获取失败");
                binding.nodataExp.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void initData() {
        getWeatherWarningList();
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
