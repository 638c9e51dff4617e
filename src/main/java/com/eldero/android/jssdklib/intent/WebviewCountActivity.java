/*
 * Hosts a Cordova web view that opens a page passed in through Intent extras and sends usage
 * statistics about it. initView reads the extras, records the start time, login name, network type
 * and SIM operator, wires the top-bar buttons, then calls getAppSecretNew. getAppSecretNew asks a
 * server for a key, a secret and plugin switches, and only then picks the URL to load. The key and
 * secret gate every report made through CountModel: a main-frame 404 and 500 once each, a use
 * report after location or a refused permission, and an exit report with a navigation count on
 * destroy. Cordova's super.init() builds the web view through makeWebView and createViews, which
 * attach the clients that track load errors, the reload target and the title.
 */
package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.AMapLocationUtils;
import com.eldero.android.complat.utils.AndroidBug5497Workaround;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;
import com.umeng.message.PushAgent;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebviewCountActivity extends CordovaActivity {

    /**
     * Keys for the Intent extras that intentActivity writes and initView reads back, so both sides
     * must use these same constants.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";
    /**
     * initView replaces these defaults with getStringExtra results, which are null for any extra
     * the launching Intent lacks.
     */
    private String url = "", title = "", isgoback = "", topType = "";
    private boolean hasShare = false;
    private String shareTitle = "", shareText = "", shareUrl = "", imagePath = "", imageUrl = "";
    private ImageView close_r1;
    private TextView title_txt;
    private SystemWebView webView;
    private RelativeLayout errorRl;
    /**
     * Set by onReceivedError to the URL that failed and cleared by onPageStarted; while set, the
     * refresh button loads it instead of calling reload.
     */
    private String reloadUrl;
    /**
     * Decides in onPageFinished whether the error overlay is shown; a new page start or a refresh
     * tap sets it back to false.
     */
    private boolean isError = false;
    private LocationHandler mHandler;
    private AMapLocationUtils getLocationUtil;

    private CountModel mCountModel;

    /**
     * Filled only by the getAppSecretNew reply; while either value is null or empty, no statistics
     * are sent.
     */
    private String jssdkkey;
    private String jssdksercret;

    private String loginname = "";
    private String net;
    private String providersnet;
    /**
     * Creation time in milliseconds, sent with both the use report and the exit report.
     */
    private long startthetimes;
    /**
     * Starts at 1 for the first page and grows by one on each shouldOverrideUrlLoading call;
     * onDestroy sends it as the page count.
     */
    private int num = 1;
    private Disposable mDisposable;

    /**
     * Limit each error kind to one report per activity instance; they are shared by the HTTP-error
     * callback and the title-based check for older systems.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;

    /**
     * webview跳转宿主方法
     * 调用该方法打开 url不能为null
     */
    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType) {
        // Same launch with sharing turned off and all share fields empty.
        intentActivity(activity, url, title, isgoback, topType, false, "", "", "", "", "");
    }

    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType,
                                      boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewCountActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    /**
     * A layout returned here must still provide every id that initView and makeWebView look up,
     * including cordova_webview as a SystemWebView.
     */
    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init(), which builds the engine that reads the AppendUserAgent
        // preference.
        preferences.set("AppendUserAgent", "eldero_1.4.2");
        // Must come before super.init(), because makeWebView finds the web view inside this
        // layout.
        setContentView(getContentViewId());
        //修复软键盘弹出时布局被遮挡的问题
        AndroidBug5497Workaround.assistActivity(this);

        super.init();

        //设置状态栏颜色
        int colorInt = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The last flag is true exactly when the configured top colour is white.
        BarUtils.setStatusBarColor(this, colorInt, colorInt == Color.WHITE);

        // 推送统计
        if (SPUtils.init().getBoolean("agreePolicy", false)) {
            PushAgent.getInstance(this).onAppStart();
        }

        // Runs after super.init(), so webView is already set when the button lambdas use it.
        initView();
    }

    public void initView() {
        // Created before getAppSecretNew and the web clients, because their callbacks report
        // through it.
        mCountModel = new CountModel();
        mHandler = new LocationHandler(this);
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare = intent.getBooleanExtra(HAS_SHARE, false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }
        startthetimes = System.currentTimeMillis();
        loginname = ElderoUtils.getLoginName();
        net = NetworkUtils.getNetworkType();
        providersnet = PhoneUtils.getSimOperatorCode();

        errorRl = findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        RelativeLayout topRl = findViewById(R.id.top_rl);
        // Only topType "1" hides the top bar; any other value, including null, shows it.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);
        ImageView shareIV = findViewById(R.id.top_share_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        close_r1.setOnClickListener(v -> finish());
        // After a failed load, reloadUrl holds the failing URL, so that URL is loaded again rather
        // than whatever entry the web view now holds.
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            isError = false;
            if (reloadUrl != null && !"".equals(reloadUrl)) {
                webView.loadUrl(reloadUrl);
            } else {
                webView.reload();
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            // isgoback "1" closes the screen right away and ignores web history; otherwise history
            // is walked back first.
            if ("1".equals(isgoback)) {
                finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        /**是否显示分享按钮*/
        if (hasShare) {
            shareIV.setVisibility(View.VISIBLE);
            shareIV.setOnClickListener(v -> onMenuShare());
        }

        // The first page is not loaded here; loading waits until this request answers.
        getAppSecretNew();

    }

    /**
     * 分享
     */
    private void onMenuShare() {
        // A local image path is preferred; the image URL is used only when the path is null or
        // empty.
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        if (imagePath != null && !"".equals(imagePath)) {
            oks.setImagePath(imagePath);
        } else {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        oks.setSilent(false);
        oks.show(this);
    }

    /**
     * 定位获取位置信息
     */
    private void location() {
        //        设置申请的权限
        ArrayList<String> permissionList = new ArrayList<>();
        // Only coarse location is requested; onActivityResult handles the outcome by matching the
        // returned next extra against nextName.
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissonUtils.requestPermissionForResult(this, permissionList, nextName, "访问相册、拉起摄像头功能");
    }

    /**
     * Tag sent with the permission request and compared in onActivityResult to recognise this
     * request's result.
     */
    private String nextName = "location_webview";

    @Override
    protected CordovaWebView makeWebView() {
        // Called by super.init(); the engine is built on the layout's existing view instead of a
        // new one.
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an HTTPS page load some HTTP subresources, on API 21 and
            // above where the setting exists.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // Replaces Cordova's default view setup, so the layout set in onCreate stays as the
        // content view and only the clients are attached here.
        appView.getView().requestFocusFromTouch();
        // The casts hold because makeWebView built the engine as a SystemWebViewEngine.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));

    }

    private class MyWebViewClient extends BaseWebViewClient {
        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Errors on images, scripts and other subresources are ignored; only the main document
            // counts.
            if (!request.isForMainFrame()) {
                return;
            }
            int statusCode = errorResponse.getStatusCode();
            // Example: the first main-frame 404 reports type 1 and sets is404Request, so a later
            // 404 in the same activity sends nothing; with no key yet, nothing is sent and the
            // flag stays false.
            if (!is404Request && jssdkkey != null && !"".equals(jssdkkey)) {
                if (statusCode == 404) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                    is404Request = true;
                }
            }
            if (!is500Request && jssdkkey != null && !"".equals(jssdkkey)) {
                if (statusCode == 500) {
                    mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                    is500Request = true;
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Remembered for the refresh button; onPageFinished then shows the error overlay.
            reloadUrl = failingUrl;
            isError = true;
        }


        /**
         * @param view ：当前WebView
         * @param url  :正在请求的url
         * @return true :WebView不会处理该URL;False :WebView会处理该URL
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // Counts each navigation the web view offers for override; the base client still
            // decides whether it is handled.
            num = num + 1;
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        protected void intentActivity(Intent intent) {
            WebviewCountActivity.this.startActivity(intent);
        }

        @Override
        protected void finishActivity() {
            finish();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new load clears any earlier failure, so an error from this load must arrive after
            // this point to show the overlay.
            isError = false;
            reloadUrl = null;
        }

        /**
         * 页面加载完成
         *
         * @param view 此view
         * @param url  web的url
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }
            // The close button is only visible when there is web history to go back through.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }

            // A title passed in the Intent wins; the page title is used only when none was given.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }


        }

    }

    private class MyWebChromeClient extends SystemWebChromeClient {

        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        /**
         * 当页面title改变的时候，获取最新的title
         *
         * @param webView 对应的WebView
         * @param title   变化后的title
         */
        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // 部分手机系统6.0以下走下面方法
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (!is404Request && jssdkkey != null && !"".equals(jssdkkey)) {
                    if (title.contains("404") || title.toLowerCase().contains("error")) {
                        mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 1, System.currentTimeMillis(), "url报错404");
                        is404Request = true;
                    }
                }
                if (!is500Request && jssdkkey != null && !"".equals(jssdkkey)) {
                    if (title.contains("500")) {
                        mCountModel.countErrorInfo(jssdkkey, jssdksercret, "", "0", 2, System.currentTimeMillis(), "url报错500");
                        is500Request = true;
                    }
                }


            }
        }

    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param intent      返回的参数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only permission results are handled; other request codes fall through to Cordova's
        // handling above.
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                String next = intent.getStringExtra("next");
                // Location starts only for the request tagged with nextName; its outcome comes
                // back through LocationHandler.
                if (nextName.equals(next)) {
                    getLocationUtil = new AMapLocationUtils(mHandler);
                    getLocationUtil.startLocation();
                }
            } else if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                mCountModel.countUseInfo(jssdkkey, jssdksercret, loginname, "", net, providersnet, "0", startthetimes);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts an isShowSuggestion event on the app-wide bus as the screen closes.
        RxBus.getInstance().post("isShowSuggestion", true);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        // Exit report: sends the page count together with the start and end times in milliseconds.
        if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret))
            mCountModel.countExitInfo(jssdkkey, jssdksercret, "", "0", num, startthetimes, System.currentTimeMillis());

    }

    //调接口获取应用新密钥
    private void getAppSecretNew() {
        // One timestamp feeds both uniquecode and tokenuuid, so the two fields in the request
        // agree.
        Date date = new Date();
        Map map = new HashMap<>();
        map.put("appUrl", url);
        map.put("udid", ConstantNew.UUID);
        map.put("uniquecode", "" + date.getTime());
        // The token is the MD5 of the timestamp, the fixed salt and the device UUID joined in that
        // order.
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime() + "YOUR_TOKEN_SALT" + ConstantNew.UUID));
        JPaaSRequest.post("jmopennzjk", "hqyymy", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // Missing fields become empty strings, and empty values turn off all
                    // statistics later on.
                    jssdkkey = data.optString("key", "");
                    jssdksercret = data.optString("secret", "");
                    JSONArray modules = data.optJSONArray("modules");
                    // modules and appModules are applied the same way; when both list the same
                    // unicodeId, the appModules entry wins because it is applied last.
                    for (int i = 0; modules != null && i < modules.length(); i++) {
                        JSONObject module = modules.getJSONObject(i);
                        String unicodeId = module.optString("unicodeId", "");
                        int isOpen = module.optInt("isopen", 0);
                        setPluginPremission(unicodeId, isOpen);
                    }
                    JSONArray appModules = data.optJSONArray("appModules");
                    for (int i = 0; appModules != null && i < appModules.length(); i++) {
                        JSONObject module = appModules.getJSONObject(i);
                        String unicodeId = module.optString("unicodeId", "");
                        int isOpen = module.optInt("isopen", 0);
                        setPluginPremission(unicodeId, isOpen);
                    }
                    // With a key and secret present, a non-empty errorUrl replaces the requested
                    // page; location is requested only when the requested page is loaded.
                    if (!TextUtils.isEmpty(jssdkkey) && !TextUtils.isEmpty(jssdksercret)) {
                        String errorUrl = data.optString("errorUrl", "");
                        if (!"".equals(errorUrl)) {
                            loadUrl(errorUrl);
                        } else {
                            loadUrl(url);
                            location();
                        }
                    } else {
                        loadUrl(url);
                    }
                } catch (Exception e) {
                    // Any parse failure, including a reply without a data object, still loads the
                    // requested page.
                    loadUrl(url);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                //网络原因，无法获取token或key
                String errorUrl = "http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/jmas_files/errorview/errorview.html";
                // When the request fails, a fixed error page is shown and the requested URL is not
                // loaded.
                loadUrl(errorUrl);
            }
        });
    }

    /**
     * Sets global plugin switches: isopen 1 turns a switch on, any other value turns it off, and
     * unknown ids change nothing.
     */
    private void setPluginPremission(String unicodeid, int isopen) {
        switch (unicodeid) {
            case "pagewindow":
                // These ConstantNew fields are static, so the values apply beyond this activity
                // instance.
                ConstantNew.GOT_WINDOW_PLUGIN = isopen == 1;
                break;
            case "user":    //登录注册
                ConstantNew.GOT_USER_PLUGIN = isopen == 1;
                break;
            case "media":    //音视频
                ConstantNew.GOT_MEDIA_PLUGIN = isopen == 1;
                break;
            case "share":    //分享
                ConstantNew.GOT_SHARE_PLUGIN = isopen == 1;
                break;
            case "pageview":    //推送
                ConstantNew.GOT_NOTIFICATION_PLUGIN = isopen == 1;
                break;
            case "equipment":    //调用设备方法
                ConstantNew.GOT_DEVICE_PLUGIN = isopen == 1;
                break;
            case "network": //网络请求
                ConstantNew.GOT_REQUEST_PLUGIN = isopen == 1;
                break;
            default:
                break;

        }
    }

    /**
     * Delivers location results on the handler's thread without keeping a closed activity alive.
     */
    @SuppressLint("SetTextI18n")
    private static class LocationHandler extends Handler {

        /**
         * Weak reference: a message that arrives after the activity is collected is dropped.
         */
        private WeakReference<WebviewCountActivity> mWeakReference;

        private LocationHandler(WebviewCountActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebviewCountActivity webviewCountActivity = mWeakReference.get();
            if (webviewCountActivity == null) {
                return;
            }
            switch (msg.what) {
                // A failed fix only stops location; no report is sent.
                case AMapLocationUtils.LOCATION_FAIL:// 只定位  不做其他处理
                    if (webviewCountActivity.getLocationUtil != null) {
                        webviewCountActivity.getLocationUtil.stopLocation();
                    }
                    break;
                case AMapLocationUtils.LOCATION_SUCCESS:
                    if (webviewCountActivity.getLocationUtil != null) {
                        webviewCountActivity.getLocationUtil.stopLocation();
                    }
                    // Every "市" is removed, so a city such as "广州市" is reported as "广州"; an empty
                    // city shows a toast but is still reported.
                    String city = msg.getData().getString("city", "");
                    if ("".equals(city)) {
                        ToastUtils.showShort("定位失败!");
                    } else if (city.contains("市")) {
                        city = city.replace("市", "");
                    }

                    if (!TextUtils.isEmpty(webviewCountActivity.jssdkkey) && !TextUtils.isEmpty(webviewCountActivity.jssdksercret)) {
                        webviewCountActivity.mCountModel.countUseInfo(webviewCountActivity.jssdkkey, webviewCountActivity.jssdksercret,
                                webviewCountActivity.loginname, city, webviewCountActivity.net, webviewCountActivity.providersnet, "0", webviewCountActivity.startthetimes);
                    }
                    break;
            }
        }
    }
}
