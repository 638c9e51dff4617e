/*
 * Loads a driving route from the device's current position to a given destination in a WebView.
 * newInstance stores the destination in arguments, and initView reads them, sets up the WebView
 * and shows a wait dialog. initData asks for coarse location permission and, if it is granted,
 * starts AMapLocationUtils with MyHandle as its callback. MyHandle stores the reported position,
 * then posts message 111 to itself, and 111 builds the direction URL in showMapView. The denial
 * path dismisses the dialog, and onDestroyView clears pending messages, the WebView and the
 * locator.
 */
package com.eldero.android.product.component.traffic.lbsMap;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.eldero.android.complat.utils.AMapLocationUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.databinding.LbsMapActivityBinding;
import com.eldero.android.product.utils.PositionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.ref.WeakReference;

/**
 * 定位后在网页中显示驾车路线
 */
public class LBSMapFragment extends BaseFragment<BasePresenter<IView,FragmentEvent>, LbsMapActivityBinding> implements View.OnClickListener {
    private ProgressDialog pDialog;
    /**
     * Current position, filled by MyHandle on a successful fix; these stay "" after a failed fix,
     * which showMapView checks.
     */
    private String longitude = "";//经度
    private String latitude = "";//纬度
    private String locationName = "";//位置
    /**
     * Destination values from the arguments; each is null when its key is missing.
     */
    private String add, lat, lng;
    private AMapLocationUtils mGetLocationUtil;
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String ADDRESS = "ADDRESS";

    /**
     * Created in initView, before initData can start location, because the locator is handed this
     * handler.
     */
    private MyHandle myHandle;

    public static LBSMapFragment newInstance(String lat, String lng, String add) {
        Bundle bundle = new Bundle();
        bundle.putString(LATITUDE, lat);
        bundle.putString(LONGITUDE, lng);
        bundle.putString(ADDRESS, add);
        LBSMapFragment lbsMapFragment = new LBSMapFragment();
        lbsMapFragment.setArguments(bundle);
        return  lbsMapFragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pDialog != null) {
            pDialog.dismiss();
        }
        if (myHandle != null) {
            // Drops a pending 111 message so showMapView cannot run against a destroyed WebView.
            myHandle.removeCallbacksAndMessages(null);
        }
        if (binding.webview != null) {
            binding.webview.removeAllViews();
            binding.webview.destroy();
        }
        // 未获得定位权限时定位工具未创建
        if (mGetLocationUtil != null) {
            mGetLocationUtil.destroyLocation();
        }

    }

    @Override
    protected LbsMapActivityBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return LbsMapActivityBinding.inflate(inflater,container,false);
    }

    private void parpareParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            lat = bundle.getString(LATITUDE);
            lng = bundle.getString(LONGITUDE);
            add = bundle.getString(ADDRESS);
        }
    }

    @Override
    protected void initView(View v) {
        parpareParams();
        initWebView();
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("请稍候...");
        pDialog.show();
        myHandle = new MyHandle(this);
        binding.webviewGobackBtn.setOnClickListener(this);
        binding.webviewForwordBtn.setOnClickListener(this);
        binding.webviewRefreshBtn.setOnClickListener(this);
    }

    private void initWebView() {
        // Removes these named script interfaces from the WebView so pages loaded here cannot reach
        // them.
        binding.webview.removeJavascriptInterface("searchBoxJavaBridge_");
        binding.webview.removeJavascriptInterface("accessibility");
        binding.webview.removeJavascriptInterface("accessibilityTraversal");
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setBlockNetworkImage(false);
        binding.webview.getSettings().setDomStorageEnabled(true);
        // With a client set, links load inside this WebView, and MyWebViewClient updates the back
        // and forward buttons after each page.
        binding.webview.setWebViewClient(new MyWebViewClient());
    }

    @Override
    protected void initData() {
        new RxPermissions(getActivity())
                .request("android.permission.ACCESS_COARSE_LOCATION")
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    // true means granted; on denial no page is ever loaded and only the toast is
                    // shown.
                    if (aBoolean) {
                        location();
                    } else {
                        pDialog.dismiss();
                        ToastUtils.showShort("定位权限申请失败");
                    }
                });

    }

    private void location() {
        // The locator reports through myHandle, and MyHandle stops it on the first message.
        mGetLocationUtil = new AMapLocationUtils(myHandle);
        mGetLocationUtil.startLocation();
    }


    private void showMapView() {
        String origin = "";
        // Only the failure path leaves these as "". A success message without coordinates still
        // gives "0.0", because Bundle.getDouble defaults to 0.0, and that passes this check.
        if ("".equals(latitude) || "".equals(longitude)) {
            ToastUtils.showShort("对不起，系统不能获取到您所在位置的经纬度。");
        } else {
            PositionUtil.Gps gps = PositionUtil.gcj02_To_Bd09(Double.valueOf(latitude), Double.valueOf(longitude));
            // origin becomes "lat,lng" of the converted point, e.g. "32.05,118.78" when getWgLat
            // returns 32.05 and getWgLon returns 118.78. If it stays empty, the URL carries
            // "latlng:" with no coordinates.
            origin = gps.getWgLat() + "," + gps.getWgLon();
        }
        // Name strings are encoded before they are joined in; a missing argument still appears
        // as the text "null" in the URL.
        String uri = "http://api.map.baidu.com/direction?origin=latlng:" +
                origin
                + "|name:" + Uri.encode(locationName) + "&destination=latlng:" + lat + ","
                + lng + "|name:" + Uri.encode(add)
                + "&mode=driving&region=南京&output=html&src=示例公司|示例应用3.0.0";
        binding.webview.loadUrl("about:blank");
        binding.webview.loadUrl(uri);
    }


    @Override
    public void onClick(View v) {
        // Back and forward act only when the history allows; refresh always reloads.
        if (v.getId() == R.id.webview_goback_btn) {
            if (binding.webview.canGoBack()) {
                binding.webview.goBack();
            }
        } else if (v.getId() == R.id.webview_forword_btn) {
            if (binding.webview.canGoForward()) {
                binding.webview.goForward();
            }
        } else if (v.getId() == R.id.webview_refresh_btn) {
            binding.webview.reload();
        }
    }

    @Override
    public void setPresenter() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void showEmptyView() {

    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs on every finished page, including reloads and history steps; dismiss has no
            // effect once the dialog is already gone.
            pDialog.dismiss();
            // Button images follow the history after each load: selector images when a move is
            // possible, disabled images when it is not.
            if (binding.webview.canGoBack()) {
                binding.webviewGobackBtn.setImageResource(R.drawable.article_link_goback_selector);
            } else {
                binding.webviewGobackBtn.setImageResource(R.drawable.article_link_nogoback);
            }

            if (binding.webview.canGoForward()) {
                binding.webviewForwordBtn.setImageResource(R.drawable.article_link_goforword_selector);
            } else {
                binding.webviewForwordBtn.setImageResource(R.drawable.article_link_nogoforword);
            }
            super.onPageFinished(view, url);
        }

    }



    /**
     * 静态Handle定位用
     *
     */
    private static class MyHandle extends Handler {
        /**
         * A weak reference, so a queued message does not keep a destroyed fragment in memory.
         */
        private WeakReference<LBSMapFragment> mFragment;
        private MyHandle(LBSMapFragment mFragment) {
            this.mFragment = new WeakReference<>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LBSMapFragment fragment = mFragment.get();
            // Messages that arrive after the view is gone are ignored.
            if (fragment == null || fragment.getView() == null) {
                return;
            }
            // Runs for every message, 111 included, so the locator stops after its first report.
            mFragment.get().mGetLocationUtil.stopLocation();
            switch (msg.what) {
                case AMapLocationUtils.LOCATION_SUCCESS:
                    mFragment.get().pDialog.dismiss();
                    // Bundle.getDouble returns 0.0 when a key is absent, so a missing coordinate
                    // becomes "0.0", not "".
                    mFragment.get().longitude = String.valueOf(msg.getData().getDouble("longitude"));
                    mFragment.get().latitude = String.valueOf(msg.getData().getDouble("latitude"));
                    mFragment.get().locationName = msg.getData().getString("addrStr");
                    // The map is built on a later pass through the queue via message 111, which
                    // success and failure both use.
                    mFragment.get().myHandle.sendEmptyMessage(111);
                    break;
                case AMapLocationUtils.LOCATION_FAIL:
                    mFragment.get().pDialog.dismiss();
                    // The position fields stay "", so showMapView shows the toast and still loads
                    // the route without an origin.
                    mFragment.get().myHandle.sendEmptyMessage(111);
                    break;
                case 111:
                    mFragment.get().showMapView();
                    break;
            }
        }
    }

}
