/*
 * Lists users handed over in the start intent and, when one is tapped, starts a face scan for that
 * user's real name and card id. intentActivity packs the list, a uuid and a domain URL into a
 * Bundle stored under the "bundle" extra, and initView reads them back with the same keys.
 * Pull-to-refresh and load-more are turned off because the list comes only from the intent. There
 * is no presenter, and initData does nothing.
 */
package com.eldero.android.product.qcb.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.databinding.ActivityScanItemBinding;
import com.eldero.android.product.qcb.adapter.ScanItemAdapter;
import com.eldero.android.product.utils.ScanFace;
import com.eldero.android.utils.LoadingUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸识别用户列表
 */
public class FaceListActivity extends BaseActivity<BasePresenter<IView, ActivityEvent>, ActivityScanItemBinding> {

    private ScanItemAdapter adapter;
    private List<UserInfoBean> infoBeans = new ArrayList<>();
    private String uuid = "";
    private String domainUrl = "";

    /**
     * The keys "list", "uuid" and "domainUrl" must match the ones initView reads;
     * putParcelableArrayList requires UserInfoBean to be Parcelable.
     */
    public static void intentActivity(Context context, ArrayList<UserInfoBean> infoBeans, String uuid, String domainUrl) {
        Intent intent = new Intent(context, FaceListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", infoBeans);
        bundle.putString("uuid", uuid);
        bundle.putString("domainUrl", domainUrl);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected ActivityScanItemBinding getBinding(LayoutInflater inflater) {
        return ActivityScanItemBinding.inflate(inflater);
    }

    @Override
    public void setPresenter() {

    }

    @Override
    protected void initView() {
        // Closed only once a non-null list has been read from the bundle.
        LoadingUtils.show(this, "加载中");
        binding.back.setOnClickListener(v -> {
            onBackPressed();
        });
        //设置刷新控件不能刷新
        binding.homeRefreshLayout.setEnableRefresh(false);
        binding.homeRefreshLayout.setEnableLoadMore(false);
        //设置布局管理器
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        binding.recyclerview.setLayoutManager(layoutManager);
        adapter = new ScanItemAdapter();
        binding.recyclerview.setAdapter(adapter);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            if (bundle != null) {
                // getParcelableArrayList returns null when the key is absent; the no-data view is
                // then shown instead of the list.
                infoBeans = bundle.getParcelableArrayList("list");
                uuid = bundle.getString("uuid");
                domainUrl = bundle.getString("domainUrl");
                if (infoBeans != null) {
                    LoadingUtils.cancel();
                    adapter.setData(infoBeans);
                    binding.nodataExp.setVisibility(View.GONE);
                } else {
                    binding.nodataExp.setVisibility(View.VISIBLE);
                }
                // Registered whenever the bundle exists, and each scan uses the uuid and domainUrl
                // read from it above.
                adapter.setonItemClick((infoBean, pos) -> {
                    ScanFace scanFace = new ScanFace(this);
                    scanFace.scanFace(infoBean.getRealname(), infoBean.getCardid(), uuid, domainUrl, (isSuccess, target) -> {

                    });
                });
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
