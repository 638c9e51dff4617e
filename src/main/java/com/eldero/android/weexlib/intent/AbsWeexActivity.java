/*
 * Runs a Weex page inside an activity. initData creates a WXSDKInstance that reports back to this
 * activity. A subclass then sets mContainer and calls loadUrl, which stores the URL and renders it
 * asynchronously. When the render yields its root view, onViewCreated puts it into mContainer.
 * Activity results are passed on to the instance, and onDestroy releases it.
 */
package com.eldero.android.weexlib.intent;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.utils.ToastUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of a Weex page screen: owns the WXSDKInstance, renders the page URL into mContainer and
 * hands the render results to the subclass.
 */
public abstract class AbsWeexActivity<VB extends ViewBinding> extends BaseActivity<BasePresenter, VB> implements IWXRenderListener {

    protected WXSDKInstance mInstance;
    protected ViewGroup mContainer;
    protected Uri mUri;
    private String mUrl;

    @Override
    protected void initData() {
        createWeexInstance();
    }

    /** Replaces the page's instance with a new one, so the next render starts clean. */
    protected void createWeexInstance() {
        // Destroying first means a repeated call never leaves two instances reporting to this
        // activity.
        destroyWeexInstance();
        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
        // A subclass that also implements NestedInstanceInterceptor gets nested instances routed
        // to it without further wiring.
        if (this instanceof WXSDKInstance.NestedInstanceInterceptor) {
            mInstance.setNestedInstanceInterceptor((WXSDKInstance.NestedInstanceInterceptor) this);
        }
    }

    protected void destroyWeexInstance() {
        if (mInstance != null) {
            // Unhooks the listener before destroying, so the old instance has no listener left to
            // call.
            mInstance.registerRenderListener(null);
            mInstance.onActivityDestroy();
            mInstance = null;
        }
    }

    protected void loadUrl(String url) {
        mUrl = url;
        renderPage();
    }

    protected void renderPage() {
        // Subclass hook that runs before every render, re-renders included; mInstance must already
        // exist, so initData has to have run.
        preRenderPage();
        Map<String, Object> options = new HashMap<>();
        // The same URL goes in as bundleUrl in the options and as the URL to render, under the
        // name from getPageName.
        options.put("bundleUrl", mUrl);
        mInstance.renderByUrl(getPageName(), mUrl, options, null, WXRenderStrategy.APPEND_ASYNC);
    }

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    protected void preRenderPage() {
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (mContainer != null) {
            // Clearing the container first makes a second render replace the old page instead of
            // stacking on it.
            mContainer.removeAllViews();
            mContainer.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mInstance != null) {
            mInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        destroyWeexInstance();
        super.onDestroy();
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }
}
