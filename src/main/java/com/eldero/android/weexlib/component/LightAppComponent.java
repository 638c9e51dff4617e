/*
 * Hosts a web page inside a Weex component. When the host view is created it builds and configures
 * a WebView, shows a loading dialog and posts the page path to a remote service. The response
 * supplies a key, a secret and module flags, and it decides whether the real page, a server-chosen
 * page or the fallback page loads. With a key, the component reports usage counts through
 * CountModel: HTTP 404 and 500 errors once each, a use count after the location permission
 * request, and an exit count on activity destroy. Page scripts reach Weex through the "lightapp"
 * object, and Weex reaches the page through executeJsFunction.
 */
package com.eldero.android.weexlib.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.AMapLocationUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.widget.dialog.JmTipDialog;
import com.eldero.android.weexlib.intent.CountModel;
import com.eldero.android.weexlib.navigator.RouterTracker;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LightAppComponent extends WXComponent {

    /**
     * Fallback page, loaded when the secret request fails, throws, or returns an empty key or
     * secret.
     */
    private static final String HTTP_ERROR_URL = "http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/jmas_files/errorview/errorview.html";

    /**
     * Subscription to the location permission request; it is disposed when the activity is
     * destroyed.
     */
    private Disposable mDisposable;
    private WebView mWebView;
    private Context mContext;
    /**
     * Set by onPageFinished; until then executeJsFunction does nothing and never calls back.
     */
    private boolean mLoadFinish = false;

    private JmTipDialog mTipDialog;
    /**
     * Starts at 1 for the first page and grows with each URL caught by shouldOverrideUrlLoading.
     * It is sent as the visit count on exit. Example: the first page plus two link clicks gives 3.
     */
    private int num = 1;
    /**
     * Latches that stop each error kind from being counted more than once per component, whether
     * it is found by HTTP status or by page title.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;

    private String providersnet;
    private String loginname = "";
    private String net;
    /**
     * Both stay unset until the secret request succeeds. Use and exit counts need both to be
     * non-empty, while error counts check only the key.
     */
    private String jssdkkey;
    private String jssdksercret;
    private CountModel mCountModel;
    /**
     * Time in milliseconds when the WebView was set up, sent as the session start in use and exit
     * counts.
     */
    private long startthetimes;
    private AMapLocationUtils getLocationUtil;

    /**
     * require, following implemented api are used in framework internal call
     */
    public LightAppComponent(WXSDKInstance instance, WXVContainer parent, int type, BasicComponentData basicComponentData) {
        super(instance, parent, type, basicComponentData);
    }

    public LightAppComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected View initComponentHostView(@NonNull Context context) {
        // The WebView must exist and be configured before getAppSecretNew, because the request's
        // callback loads a URL into mWebView. The loading dialog stays open until onPageFinished
        // cancels it.
        mContext = context;
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Color.WHITE);

        mWebView = new WebView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        mWebView.setLayoutParams(layoutParams);
        frameLayout.addView(mWebView);
        initWebView(mWebView);

        mTipDialog = new JmTipDialog.Builder(context)
                .setIconType(1)
                .setTipWord("加载中...")
                .create(true);
        mTipDialog.show();

        // The request is asynchronous, so the host view is returned with a blank WebView, and the
        // page appears only once the response picks a URL.
        getAppSecretNew();
        return frameLayout;
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Skipped when the secret request never succeeded, so no exit is counted for the error
        // page.
        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
            //调用退出界面计数
            mCountModel.countExitInfo(jssdkkey, jssdksercret, "", "0",
                    num, startthetimes, System.currentTimeMillis());
        }
    }

    @Override
    public void destroy() {
        // Dismissed here so the dialog cannot outlive the component if no page ever finished
        // loading.
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        if (getWebView() != null) {
            // Child views are removed before destroy, and mWebView is set to null so the
            // getWebView checks in later calls skip the work.
            getWebView().removeAllViews();
            getWebView().destroy();
            mWebView = null;
        }
        super.destroy();
    }

    @JavascriptInterface
    public void fireWeexEvent(String module, String method) {
        // Called from page scripts through the "lightapp" interface; the missing data becomes an
        // empty string below.
        fireWeexEvent(module, method, null);
    }

    @JavascriptInterface
    public void fireWeexEvent(String module, String method, String data) {
        // JavascriptInterface methods run off the UI thread, so the Weex event is posted to the
        // WebView's thread. Nulls become empty strings, so the "weexEvent" payload never carries a
        // null module, method or params.
        HashMap<String, Object> params = new HashMap<>();
        params.put("module", module == null ? "" : module);
        params.put("method", method == null ? "" : method);
        params.put("params", data == null ? "" : data);
        if (getWebView() != null) {
            getWebView().post(() -> fireEvent("weexEvent", params));
        }
    }

    @JSMethod
    public void executeJsFunction(String data, JSCallback callback) {
        if (mLoadFinish && getWebView() != null) {
            // The data is inserted as raw script text, so a JSON string such as {"a":1} runs as
            // nativeCallback({"a":1}). The value the page returns is sent back under "res".
            evaluateJS("javascript:nativeCallback(" + data + ")", value -> {
                if (callback != null) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("res", value);
                    callback.invoke(params);
                }
            });
        }
    }

    @JSMethod
    public void reload() {
        if (getWebView() != null) {
            getWebView().reload();
        }
    }

    @JSMethod
    public void goForward() {
        if (getWebView() != null) {
            getWebView().goForward();
        }
    }

    @JSMethod
    public void goBack() {
        // With no history left, going back closes the whole activity.
        if (getWebView() != null && getWebView().canGoBack()) {
            getWebView().goBack();
        } else {
            close();
        }
    }

    @JSMethod
    public void close() {
        // The activity is removed from RouterTracker before it finishes. Nothing happens when the
        // context is not an Activity.
        if (mContext instanceof Activity) {
            RouterTracker.getInstance().remove((Activity) mContext);
            ((Activity) mContext).finish();
        }
    }

    private WebView getWebView() {
        return mWebView;
    }

    //  webView初始化，初始化计数模块及计数所需参数
    private void initWebView(WebView wv) {
        mCountModel = new CountModel();
        startthetimes = System.currentTimeMillis();
        loginname = ElderoUtils.getLoginName();
        providersnet = PhoneUtils.getSimOperatorCode();//运营商
        net = NetworkUtils.getNetworkType();
        // 设置属性-----------------------------------------
        WebSettings webSettings = wv.getSettings();
        // String.replace swaps every occurrence of "Android" in the user agent, so pages see
        // "eldero_weex" in its place.
        String ua = webSettings.getUserAgentString().replace("Android", "eldero_weex");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setBuiltInZoomControls(false); // 不使用内置的缩放控件
        webSettings.setAllowFileAccess(false);
        webSettings.setUserAgentString(ua);
        // 设置WebViewClient-----------------------------------------
        final WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Counted before any branch, so downloads and "/back" URLs also add to the visit
                // count.
                num++;
                Activity activity = (Activity) mContext;
                // Such URLs are parsed as intent URIs and handed to another app. Clearing the
                // component and selector leaves only browsable handlers, and failures are
                // swallowed, so the WebView never loads the URL.
                if (url.contains("alipays:")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // The URL must end with the extension, so a link like file.pdf?x=1 falls through
                // to the plain load branch.
                if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") ||
                        url.endsWith(".pdf") || url.endsWith(".xlsx") || url.endsWith(".docx") ||
                        url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                    new AlertDialog.Builder(activity).setTitle("是否下载此附件？")
                            .setPositiveButton("确定", (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            })
                            .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                            .show();
                    return true;
                } else if (url.endsWith("/back")) {
                    activity.finish();
                    return true;
                } else {
                    // Every other URL loads in this same WebView, and the method returns true, so
                    // links never leave for an external browser.
                    view.loadUrl(url);
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every completed page, so later loads set the flag again and cancel a
                // dialog that is already closed.
                mLoadFinish = true;
                mTipDialog.cancel();
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Errors on sub-resources such as images or scripts are ignored; only the main
                // document's status is counted.
                if (!request.isForMainFrame()) {
                    return;
                }
                int errCode = errorResponse.getStatusCode();
                // A 404 is sent as error type 1 and a 500 as type 2; no other status is counted.
                if (!is404Request) {
                    if (jssdkkey != null && !"".equals(jssdkkey)) {
                        if (errCode == 404) {
                            mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0",
                                    1, System.currentTimeMillis(), "url报错404");//url请求404
                            is404Request = true;
                        }
                    }
                }

                if (!is500Request) {
                    if (jssdkkey != null && !"".equals(jssdkkey)) {
                        if (errCode == 500) {
                            mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0",
                                    2, System.currentTimeMillis(), "url报错500");//url请求500
                            is500Request = true;
                        }
                    }
                }
            }
        };
        wv.setWebViewClient(webViewClient);
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // 版本小于6.0时根据标题统计页面错误
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    // 添加计数
                    if (!is404Request) {
                        if (jssdkkey != null && !"".equals(jssdkkey)) {
                            // Any title containing "error", in any case, counts as a 404. Example:
                            // the title "500 Server Error" matches here and also in the 500 check
                            // below, so both types are sent.
                            if (title.contains("404") || title.toLowerCase().contains("error")) {
                                mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0",
                                        1, System.currentTimeMillis(), "url报错404");
                                is404Request = true;
                            }
                        }
                    }

                    if (!is500Request) {
                        if (jssdkkey != null && !"".equals(jssdkkey)) {
                            if (title.contains("500")) {
                                mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0",
                                        2, System.currentTimeMillis(), "url报错500");
                                is500Request = true;
                            }
                        }
                    }
                }
            }
        });
        // 下载
        wv.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // Every download opens its URL with ACTION_VIEW in another app, limited to browsable
            // handlers.
            Activity activity = (Activity) mContext;
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            activity.startActivity(intent);
        });
        // 页面通过 lightapp 对象调用 fireWeexEvent
        wv.addJavascriptInterface(this, "lightapp");

    }

    private void getAppSecretNew() {
        Date date = new Date();
        Map<String, String> params = new HashMap<>();
        // The "path" attribute must be present; it is sent to the service and is also the URL
        // loaded on success.
        String url = getAttrs().get("path").toString();
        params.put("appUrl", url);
        params.put("udid", ConstantNew.UUID);
        params.put("uniquecode", date.getTime() + "");
        // tokenuuid is an MD5 built from the same timestamp as uniquecode, a fixed string and the
        // UUID.
        params.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + ConstantNew.UUID));
        JPaaSRequest.post("jmopennzjk", "hqyymy", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // If "data" is missing, data1 is null and the next line throws, which the
                    // catch below turns into the fallback page.
                    JSONObject data1 = object.optJSONObject("data");
                    //获取key和secret，赋值给全局变量
                    jssdkkey = data1.optString("key", "");
                    jssdksercret = data1.optString("secret", "");
                    // 获取模块权限结构体
                    JSONArray obj = data1.optJSONArray("modules");
                    // Both module lists feed the same switch, so a unicodeId found in both takes
                    // its flag from appModules, which is handled last.
                    for (int i = 0; obj != null && i < obj.length(); i++) {
                        JSONObject pluginObj = obj.getJSONObject(i);
                        String unicodeId = pluginObj.optString("unicodeId", "");
                        int openFlag = pluginObj.optInt("isopen", 0);
                        setPluginPremission(unicodeId, openFlag);
                    }
                    JSONArray appObj = data1.optJSONArray("appModules");
                    for (int i = 0; appObj != null && i < appObj.length(); i++) {
                        JSONObject pluginObj = appObj.getJSONObject(i);
                        String unicodeId = pluginObj.optString("unicodeId", "");
                        int openFlag = pluginObj.optInt("isopen", 0);
                        setPluginPremission(unicodeId, openFlag);
                    }
                    //判断key和secret，均不为空放行，否则加载静态页面
                    if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                        // A non-empty errorUrl from the server replaces the requested page, and
                        // location counting is not started.
                        String errorUrl = data1.optString("errorUrl", "");
                        if (!"".equals(errorUrl)) {
                            loadUrl(errorUrl);
                        } else {
                            loadUrl(url);
                            // Location, and with it the use count, starts only when the requested
                            // page itself is loaded.
                            location();
                        }
                    } else {
                        loadUrl(HTTP_ERROR_URL);
                    }
                } catch (Exception e) {
                    loadUrl(HTTP_ERROR_URL);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                loadUrl(HTTP_ERROR_URL);
            }
        });
    }

    private void loadUrl(String heUrl) {
        if (getWebView() != null) {
            getWebView().loadUrl(heUrl);
        }
    }

    private void setPluginPremission(String unicodeId, int openFlag) {
        // Writes static flags in ConstantNew, so the last response seen by any component wins.
        // Only isopen equal to 1 opens a module, and a missing isopen defaults to 0, which closes
        // it. Unknown ids are ignored.
        switch (unicodeId) {
            case "pageview":// 保存界面用到的权限参
                ConstantNew.GOT_NOTIFICATION_PLUGIN = openFlag == 1;
                break;
            case "share": // 分享插件是否开通
                ConstantNew.GOT_SHARE_PLUGIN = openFlag == 1;
                break;
            case "pagewindow": //  窗口插件
                ConstantNew.GOT_WINDOW_PLUGIN = openFlag == 1;
                break;
            case "equipment": // 设备插件
                ConstantNew.GOT_DEVICE_PLUGIN = openFlag == 1;
                break;
            case "network": // 网络插件
                ConstantNew.GOT_REQUEST_PLUGIN = openFlag == 1;
                break;
            case "media":
                ConstantNew.GOT_MEDIA_PLUGIN = openFlag == 1;
                break;
            case "user":
                ConstantNew.GOT_USER_PLUGIN = openFlag == 1;
                break;
            default:
                break;
        }
    }

    private void location() {
        Activity activity = (Activity) mContext;
        RxPermissions rxPermissions = new RxPermissions(activity);
        // A use count is sent in either case. If permission is denied it is sent at once with an
        // empty city; if granted, MessageHandler sends it after a fix with the city. A failed fix
        // sends none.
        mDisposable = rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(granted -> {
            if (granted) {
                getLocationUtil = new AMapLocationUtils(new MessageHandler());
                getLocationUtil.startLocation();
            } else {
                if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                    mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, "",
                            net, providersnet, "0", startthetimes);// 无权限调用使用计数，有权正常使用
                }
            }
        });
    }

    private void evaluateJS(final String script, ValueCallback<String> callback) {
        // Below KitKat the script runs as a javascript: URL and the ValueCallback is never called,
        // so the Weex callback gets no reply.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mWebView.loadUrl(script);
        } else {
            mWebView.evaluateJavascript(script, callback);
        }
    }

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // Updates stop after the first result, either failure or success, so at most one
                // use count follows from location.
                case AMapLocationUtils.LOCATION_FAIL://失败，取消获取地址
                    if (getLocationUtil != null) {
                        getLocationUtil.stopLocation();
                    }
                    break;
                case AMapLocationUtils.LOCATION_SUCCESS://成功获取地址，直接调用计数
                    if (getLocationUtil != null) {
                        getLocationUtil.stopLocation();
                    }
                    Bundle getdata = message.getData();
                    String city = getdata.getString("city", "");
                    // Every occurrence of 市 is removed from the city name, not only a trailing
                    // one.
                    if (!"".equals(city) && city.contains("市")) {
                        city = city.replace("市", "");
                    }
                    if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                        mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, city,
                                net, providersnet, "0", startthetimes);// 定位成功后调用使用计数
                    }
                    break;
            }
        }
    }
}
