/*
 * Hosts a Weex page inside a fragment. newInstance stores the page URL in the argument bundle.
 * initData reads it back, falls back to the app launch URL, rewrites it through getUrl and loads
 * it. Render callbacks toggle the loading image, the loading dialog and the error view. The error
 * view's refresh and the public onRefresh both rebuild the instance and render again. There is no
 * title, toolbar or router tracking here.
 */
package com.eldero.android.weexlib.intent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.expection.LimitExpection;
import com.eldero.android.util.AppConfig;
import com.eldero.android.utils.LoadingUtils;
import com.eldero.android.weexlib.R;
import com.eldero.android.weexlib.databinding.FragmentWxpageBinding;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.NestedContainer;
import com.taobao.weex.utils.WXSoInstallMgrSdk;

public class WXPageFragment extends AbsWeexFragment<FragmentWxpageBinding> implements WXSDKInstance.NestedInstanceInterceptor {

    private static final String TAG = "WXPageActivity";
    /**
     * 该Fragment需要的参数
     */
    private static final String WEEXBUNDLE = "WeexBundle";
    private ImageView imageLoading;
    private LimitExpection mLimitExpection;



    @Override
    public void onCreateNestInstance(WXSDKInstance instance, NestedContainer container) {
        Log.d(TAG, "Nested Instance created.");
    }

    /**
     * The URL is kept in the fragment arguments so initData can read it when the fragment is
     * created.
     */
    public static WXPageFragment newInstance(String url){
        Bundle bundle = new Bundle();
        bundle.putString(WEEXBUNDLE,url);

        WXPageFragment fragment = new WXPageFragment();
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    protected FragmentWxpageBinding getBinding(LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentWxpageBinding.inflate(inflater,container,false);
    }

    @Override
    protected void initView(View view) {
        // Views are bound here, but the refresh listener is attached later in initData.
        mContainer = view.findViewById(R.id.container);
        mLimitExpection = view.findViewById(R.id.expection_limit);
        imageLoading = view.findViewById(R.id.image_loading);
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();
        String weexUrl = null;
        if (bundle != null){
            // The "" default means a missing key and an empty value are handled alike by the check
            // below.
            weexUrl = bundle.getString(WEEXBUNDLE,"");
        }
        // An empty URL leaves mUri unchanged, so it drops to the launch-URL fallback when still
        // null.
        if (!StringUtils.isEmpty(weexUrl)){
            mUri = Uri.parse(weexUrl);
        }
        if (mUri == null) {
            mUri = Uri.parse(AppConfig.getLaunchUrl());
        }


        // On an unsupported CPU, the method returns before the refresh listener is set and before
        // any load.
        if (!WXSoInstallMgrSdk.isCPUSupport()) {
            ToastUtils.showShort("只支持arm架构设备!");
            return;
        }
        mLimitExpection.setOnRefreshListener(() -> {
            createWeexInstance();
            renderPage();
        });
        // The URL passes through getUrl, so a _wx_tpl value on an http(s) URL replaces the
        // argument URL.
        String weexurl =getUrl(mUri);
        JLog.i("zhh","weexurl=="+weexurl);

        loadUrl(weexurl);
    }

    /**
     * Lets a host reload the page from outside, the same way the error view's refresh does.
     */
    public void onRefresh() {
        createWeexInstance();
        renderPage();
    }


    @NonNull
    private String getUrl(Uri uri) {
        String weexurl = uri.toString();
        String scheme = uri.getScheme();

        // find wx_tpl field
        // If the url parses correctly, then is a HTTP/HTTPS protocol
        if (!uri.isHierarchical() || (!TextUtils.equals(scheme, "http") && !TextUtils.equals(scheme, "https"))) {
            return weexurl;
        }
        String wx_tpl = uri.getQueryParameter("_wx_tpl");
        if (!TextUtils.isEmpty(wx_tpl)) {
            weexurl = wx_tpl;
        }
        return weexurl;
    }


    @Override
    protected void preRenderPage() {
        // The loading dialog is tied to the fragment's current context.
        LoadingUtils.show(getContext(), "加载中");
        mLimitExpection.setVisibility(View.GONE);
        imageLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are relayed as a local broadcast through the host activity's context,
        // under the same action and extras as the activity version.
        Intent intent = new Intent("requestPermission");
        intent.putExtra("REQUEST_PERMISSION_CODE", requestCode);
        intent.putExtra("permissions", permissions);
        intent.putExtra("grantResults", grantResults);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        mLimitExpection.setVisibility(View.GONE);
        imageLoading.setVisibility(View.GONE);
        LoadingUtils.cancel();
    }

    @Override
    public void onException(WXSDKInstance instance, String erroCode, String msg) {
        // A failed render shows the error view so its refresh can retry.
        mLimitExpection.setVisibility(View.VISIBLE);
        imageLoading.setVisibility(View.GONE);
        LoadingUtils.cancel();
    }

    @Override
    public void onDestroy() {
        // The loading dialog is cancelled so it does not stay on screen after the fragment is
        // gone.
        LoadingUtils.cancel();
        super.onDestroy();
    }

}
