/*
 * Hosts a Cordova web view inside a fragment and acts as that view's CordovaInterface. newInstance
 * packs the page and share settings into the arguments. onCreateView builds the Cordova web view
 * from config.xml and then calls initView, which reads those arguments, wires up the toolbar and
 * clients, and starts getAppSecretNew. When the server answers, getAppSecretNew stores a key and
 * secret, sets the plugin flags in ConstantNew, and loads either the requested page or an error
 * page. The page load also starts location. A non-empty key and secret gate the mCountModel calls
 * made from the location result, the page-error hooks and onDestroy.
 */
package com.eldero.android.jssdklib.intent;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.jpaas.JPaaSRequest;
import com.eldero.android.complat.utils.AMapLocationUtils;
import com.eldero.android.complat.utils.AndroidBug5497Workaround;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.ElderoUtils;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.PermissonUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONArray;
import org.json.JSONObject;

public class WebviewCountFragment extends Fragment implements CordovaInterface {
    /**
     * Argument keys written by newInstance and read back in initView; both sides must use the same
     * constants.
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
     * Plugin that receives the next onActivityResult. It is set by either startActivityForResult
     * or setActivityResultCallback and is not cleared after use.
     */
    protected CordovaPlugin activityResultCallback = null;
    protected CordovaInterfaceImpl cordovaInterface;

    protected CordovaWebView myCordovaWebView;
    protected boolean keepRunning = true;
    /**
     * Holds the keepRunning value from just before a plugin started an activity for a result.
     */
    protected boolean activityResultKeepRunning;

    protected CordovaPreferences preferences;
    protected ArrayList<PluginEntry> pluginEntries;//插件集合
    private SystemWebView webView;//webView

    /**
     * Cached pool handed to Cordova plugins through getThreadPool for background work.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    private String loadUrl = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    /**
     * Set by onReceivedError, cleared by onPageStarted and the refresh button, and read by
     * onPageFinished to show or hide the error overlay.
     */
    private boolean isError = false;

    private RelativeLayout errorRl;
    private ImageView close_r1;
    private TextView title_txt;
    /**
     * URL of the last failed load, used by refresh; onPageStarted resets it to null.
     */
    private String reloadUrl;

    private AMapLocationUtils getLocationUtil;
    /**
     * Key and secret returned by getAppSecretNew; while either is empty, the usage and exit
     * reports are skipped.
     */
    private String jssdkkey;
    private String jssdksercret;
    private String loginname = ""; //登录名
    private String net; //网络
    private String providersnet; //运营商

    /**
     * Starts at 1 for the first page and gains one for each shouldOverrideUrlLoading call; the
     * total is reported from onDestroy.
     */
    private int num = 1; //统计访问次数
    private long startthetimes; //起始时间
    private CountModel mCountModel;
    private LocationHandler mHandler;
    /**
     * One-shot flags shared by the HTTP-error hook and the title hook, so each error type is
     * reported at most once per fragment, whichever hook sees it first.
     */
    private boolean is404Request = false;
    private boolean is500Request = false;

    private Disposable mDisposable;

    /**
     * Short form with sharing off: it forwards hasShare false and empty share fields.
     */
    public static WebviewCountFragment newInstance(String url, String title, String isgoback, String topType) {
        return newInstance(url, title, isgoback, topType, false, "", "", "", "", "");
    }


    /**
     * Stores every value in the fragment arguments, so they are available again after the system
     * recreates the fragment.
     */
    public static WebviewCountFragment newInstance(String url, String title, String isgoback, String topType, boolean hasShare, String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        WebviewCountFragment fragment = new WebviewCountFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, title);
        args.putString(ISGOBACK, isgoback);
        args.putString(TOP_TYOE, topType);
        args.putBoolean(HAS_SHARE, hasShare);
        args.putString(SHARE_TITLE, shareTitle);
        args.putString(SHARE_TEXT, shareText);
        args.putString(SHARE_URL, shareUrl);
        args.putString(IMAGE_PATH, imagePath);
        args.putString(IMAGE_URL, imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned over a CordovaContext, so views inflated from this layout get a
        // context that is also a CordovaInterface forwarding to this fragment.
        inflater = inflater.cloneInContext(new CordovaContext(getActivity(), this));
        View layout = inflater.inflate(R.layout.jssdk_webview, container, false);
        cordovaInterface = new CordovaInterfaceImpl(getActivity());
        // Restores any Cordova state saved with the fragment before plugins are initialised.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        webView = (SystemWebView) layout.findViewById(R.id.cordova_webview);
        //初始化插件和webview的相关设置
        ConfigXmlParser parser = new ConfigXmlParser();
        // Preferences come from config.xml, are then overlaid with the host activity's intent
        // extras, and finally AppendUserAgent is forced to a fixed value.
        parser.parse(requireActivity());
        preferences = parser.getPreferences();
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());
        preferences.set("AppendUserAgent", "appshell_1.4.2");
        pluginEntries = parser.getPluginEntries();

        myCordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        // Init runs only on a fresh instance. onCordovaInit must follow it because it needs the
        // plugin manager that init creates.
        if (!myCordovaWebView.isInitialized()) {
            myCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        cordovaInterface.onCordovaInit(myCordovaWebView.getPluginManager());
        AndroidBug5497Workaround.assistActivity(getActivity());
        // initView must run after myCordovaWebView exists, because it uses its view and engine.
        initView(layout);

        return layout;
    }

    /**
     * Copies the arguments into fields, binds the toolbar, replaces the web clients, and starts
     * the key request; the page itself is not loaded here.
     */
    protected void initView(View rootView) {

        mCountModel = new CountModel();
        mHandler = new LocationHandler(this);
        Bundle args = getArguments();
        // With no arguments, the fields keep their empty defaults; a null passed to newInstance
        // becomes a null field.
        if (args != null) {
            loadUrl = args.getString(URL);
            title = args.getString(TITLE);
            isgoback = args.getString(ISGOBACK);
            topType = args.getString(TOP_TYOE);
            hasShare = args.getBoolean(HAS_SHARE, false);
            shareTitle = args.getString(SHARE_TITLE);
            shareText = args.getString(SHARE_TEXT);
            shareUrl = args.getString(SHARE_URL);
            imagePath = args.getString(IMAGE_PATH);
            imageUrl = args.getString(IMAGE_URL);
        }

        errorRl = rootView.findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        RelativeLayout topRl = rootView.findViewById(R.id.top_rl);
        // A topType of "1" hides the whole toolbar; any other value, null included, shows it.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = rootView.findViewById(R.id.top_close_iv);
        title_txt = rootView.findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView top_share_iv = rootView.findViewById(R.id.top_share_iv);
        // INVISIBLE rather than GONE keeps the share icon's space, so the toolbar layout does not
        // shift.
        top_share_iv.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);

        close_r1.setOnClickListener(view -> {
            requireActivity().finish();
        });

        // After a failed load, reloadUrl holds the failing URL, and that URL is loaded again;
        // otherwise the current page is reloaded.
        rootView.findViewById(R.id.top_refresh_iv).setOnClickListener(view -> {
            isError = false;
            if (reloadUrl != null && !"".equals(reloadUrl)) {
                webView.loadUrl(reloadUrl);
            } else {
                webView.reload();
            }
        });

        rootView.findViewById(R.id.top_back_iv).setOnClickListener(view -> {
            // An isgoback of "1" always closes the activity; otherwise the button walks the web
            // history first and finishes only when it is empty.
            if ("1".equals(isgoback)) {
                requireActivity().finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    requireActivity().finish();
                }
            }
        });

        top_share_iv.setOnClickListener(view -> {
            onMenuShare();
        });

        myCordovaWebView.getView().requestFocusFromTouch();
        webView.getSettings().setUseWideViewPort(true);
        //将图片调整到适合WebView的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        // 缩放至屏幕的大小
        webView.getSettings().setSavePassword(false);//不保存密码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //  以下代码是用于解决intent无法跳转到外部应用的问题
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) myCordovaWebView.getEngine()));
        webView.setWebChromeClient(new MyWebChromeClient((SystemWebViewEngine) myCordovaWebView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(getActivity()));

        // The request is asynchronous, so the page loads only once its callback runs.
        // startthetimes, the login name, the network type and the operator are captured right
        // after the request is sent.
        getAppSecretNew();
        startthetimes = System.currentTimeMillis();
        loginname = ElderoUtils.getLoginName(); //登录名
        net = NetworkUtils.getNetworkType(); //网络
        providersnet = PhoneUtils.getSimOperatorCode(); //运营商
    }

    /**
     * Opens the OnekeyShare sheet. A local imagePath takes precedence over imageUrl, and shareUrl
     * serves as both the title link and the content link.
     */
    private void onMenuShare() {
        final OnekeyShare oks = new OnekeyShare();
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
        oks.show(requireActivity());
    }

    /**
     * Asks for coarse location. When the permission passes, the location result arrives later at
     * mHandler. When it is refused, usage is reported at once with an empty city, provided a key
     * and secret exist.
     */
    private void location(){
        ArrayList<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        PermissonUtils.requestPermissionFragment(WebviewCountFragment.this, permissionList, "应用推荐、地图服务导航功能", code -> {
            if (code == PermissonUtils.CODE_ALL_PASS) {
                getLocationUtil = new AMapLocationUtils(mHandler);
                getLocationUtil.startLocation();
            } else {
                if(!TextUtils.isEmpty(jssdkkey)&&!TextUtils.isEmpty(jssdksercret)){
                    mCountModel.countUseInfo(jssdkkey,jssdksercret,loginname,"",net,providersnet,"0",startthetimes);
                }
            }
        });

    }

    /**
     * 获取应用的appid和appsercret的响应
     */
    private void getAppSecretNew() {
        // A single Date is used, so uniquecode and the MD5 token input carry the same millisecond
        // value.
        Date now = new Date();
        Map map = new HashMap<>();
        map.put("appUrl", loadUrl);
        map.put("udid", ConstantNew.UUID);
        map.put("uniquecode", "" + now.getTime());
        map.put("tokenuuid", EncryptUtils.encryptMD5ToString(now.getTime() +
                "YOUR_TOKEN_SALT" + ConstantNew.UUID));
        // Any exception in onSuccess, including a response without a data object, which makes data
        // null, falls to the catch block and loads the fallback error page, just as onFail does.
        JPaaSRequest.post("jmopennzjk", "hqyymy", map, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject data = json.optJSONObject("data");
                    jssdkkey = data.optString("key", "");
                    jssdksercret = data.optString("secret", "");
                    JSONArray modules = data.optJSONArray("modules");
                    // The null check sits in the loop condition, so a missing modules array skips
                    // the loop instead of throwing.
                    for (int i = 0; modules != null && i < modules.length(); i++) {
                        JSONObject object = modules.getJSONObject(i);
                        String unicodeid = object.optString("unicodeId", "");
                        int isopen = object.optInt("isopen", 0);
                        setPluginPremission(unicodeid, isopen);
                    }
                    // appModules is applied after modules, so if both list the same unicodeId, the
                    // appModules isopen value wins.
                    JSONArray appmodules = data.optJSONArray("appModules");
                    for (int i = 0; appmodules != null && i < appmodules.length(); i++) {
                        JSONObject object = appmodules.getJSONObject(i);
                        String unicodeid = object.optString("unicodeId", "");
                        int isopen = object.optInt("isopen", 0);
                        setPluginPremission(unicodeid, isopen);
                    }

                    // There are three outcomes. A missing key or secret loads the fixed error
                    // page. A non-empty errorUrl loads that URL with no location request.
                    // Otherwise the requested page loads and location() runs.
                    if(TextUtils.isEmpty(jssdkkey)||TextUtils.isEmpty(jssdksercret)){
                        webView.loadUrl("http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/jmas_files/errorview/errorview.html");
                    }else {
                        String errorUrl = data.optString("errorUrl","");
                        if(!"".equals(errorUrl)){
                            webView.loadUrl(errorUrl);
                        }else {
                            webView.loadUrl(loadUrl);
                            location();
                        }
                    }
                } catch (Exception e) {
                    webView.loadUrl("http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/jmas_files/errorview/errorview.html");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {
                webView.loadUrl("http://203.0.113.10:81/hos-server/pub/jmas/jmasbucket/jmas_files/errorview/errorview.html");
            }
        });
    }

    /**
     * Maps a module id to a global plugin flag in ConstantNew. Only isopen 1 enables it; any other
     * value disables it, and unknown ids change nothing. unicodeid is never null here because
     * optString defaults to "".
     */
    private void setPluginPremission(String unicodeid, int isopen) {
        switch (unicodeid) {
            case "media":
                ConstantNew.GOT_MEDIA_PLUGIN = isopen == 1;
                break;
            case "pagewindow":
                ConstantNew.GOT_WINDOW_PLUGIN = isopen == 1;
                break;
            case "pageview":
                ConstantNew.GOT_NOTIFICATION_PLUGIN = isopen == 1;
                break;
            case "network":
                ConstantNew.GOT_REQUEST_PLUGIN = isopen == 1;
                break;
            case "user":
                ConstantNew.GOT_USER_PLUGIN = isopen == 1;
                break;
            case "share":
                ConstantNew.GOT_SHARE_PLUGIN = isopen == 1;
                break;
            case "equipment":
                ConstantNew.GOT_DEVICE_PLUGIN = isopen == 1;
                break;
        }
    }

    /**
     * Records the plugin that should receive the result. If a plugin is given, keepRunning is
     * turned off and its previous value is kept in activityResultKeepRunning.
     */
    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        activityResultCallback = command;
        this.activityResultKeepRunning = this.keepRunning;

        // If multitasking turned on, then disable it for activities that return results
        if (command != null) {
            this.keepRunning = false;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin command) {
        this.activityResultCallback = command;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }


    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

    }

    @Override
    public boolean hasPermission(String permission) {
        return false;
    }

    /**
     * Forwards every result to the stored plugin, because the activity is started through this
     * fragment's own startActivityForResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        CordovaPlugin callback = this.activityResultCallback;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        }
    }

    private class MyWebViewClient extends BaseWebViewClient {


        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Errors on sub-resources such as images or scripts are ignored; only the main
            // document counts.
            if (!request.isForMainFrame()) {
                return;
            }
            int errorcode = errorResponse.getStatusCode();
            // A 404 is reported with type 1 and a 500 with type 2, each only once. The guard
            // checks that the key is non-empty but does not check the secret.
            if(!is404Request&&jssdkkey != null&&!"".equals(jssdkkey)&&errorcode == 404){
                mCountModel.countErrorInfo(jssdkkey,jssdksercret,"","0",1,System.currentTimeMillis(),"url报错404");
                is404Request = true;
            }
            if(!is500Request&&jssdkkey != null&&!"".equals(jssdkkey)&&errorcode == 500){
                mCountModel.countErrorInfo(jssdkkey,jssdksercret,"","0",2,System.currentTimeMillis(),"url报错500");
                is500Request = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
            // Counts every navigation the client is asked about, whether or not super goes on to
            // load it.
            num++;
            return super.shouldOverrideUrlLoading(webView, url);
        }


        /**
         * Hook that BaseWebViewClient calls to launch an external intent; it starts the intent
         * from this fragment.
         */
        @Override
        protected void intentActivity(Intent intent) {
            startActivity(intent);
        }

        /**
         * Hook that BaseWebViewClient calls to close the page; it finishes the host activity.
         */
        @Override
        protected void finishActivity() {
            requireActivity().finish();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new load clears the error state, so the overlay appears only when
            // onReceivedError fires during this load.
            isError = false;
            reloadUrl = null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The overlay follows isError. The close icon is shown only when there is history to
            // go back through, and the page title is used only when no fixed title was passed.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }

            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        /**
         * Keeps the failing URL so the refresh button retries that URL rather than the error page.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            reloadUrl = failingUrl;
            isError = true;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location, reports the exit with num and the start and end times, and only then
        // destroys the Cordova web view.
        if(mDisposable != null){
            mDisposable.dispose();
        }
        if(getLocationUtil != null){
            getLocationUtil.destroyLocation();
        }
        if(!TextUtils.isEmpty(jssdkkey)&&!TextUtils.isEmpty(jssdksercret)){
            mCountModel.countExitInfo(jssdkkey,jssdksercret,"","0",num,startthetimes,System.currentTimeMillis());
        }
        if(myCordovaWebView != null){
            myCordovaWebView.handleDestroy();
        }
    }

    /**
     * Holds the fragment through a WeakReference, so queued location messages do not keep a
     * destroyed fragment alive.
     */
    private static class LocationHandler extends Handler {
        private WeakReference<WebviewCountFragment> mWeakReference;

        private LocationHandler(WebviewCountFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WebviewCountFragment webVIewCountFragment = mWeakReference.get();
            // The fragment has already been garbage-collected, so the message is dropped.
            if (webVIewCountFragment == null) {
                return;
            }
            switch (msg.what) {
                // Both outcomes stop location updates; only success sends a report.
                case AMapLocationUtils.LOCATION_FAIL: {     //获取定位失败后的处理
                    if(webVIewCountFragment.getLocationUtil != null){
                        webVIewCountFragment.getLocationUtil.stopLocation();
                    }
                    break;
                }
                case AMapLocationUtils.LOCATION_SUCCESS: {     //获取定位成功后的处理
                    if(webVIewCountFragment.getLocationUtil != null){
                        webVIewCountFragment.getLocationUtil.stopLocation();
                    }
                    String city = msg.getData().getString("city", ""); //城市名
                    // Removes every 市 from the city name, so 杭州市 becomes 杭州, before it is sent
                    // with the usage report.
                    if (!"".equals(city) && city.contains("市")) {
                        city = city.replace("市", "");
                    }
                    if(!TextUtils.isEmpty(webVIewCountFragment.jssdkkey)&&!TextUtils.isEmpty(webVIewCountFragment.jssdksercret)){
                        webVIewCountFragment.mCountModel.countUseInfo(webVIewCountFragment.jssdkkey,webVIewCountFragment.jssdksercret,webVIewCountFragment.loginname,city,webVIewCountFragment.net,webVIewCountFragment.providersnet,"0",webVIewCountFragment.startthetimes);
                    }
                    break;
                }
                default:
                    break;
            }

        }
    }

    //不同步骤的回调
    private class MyWebChromeClient extends SystemWebChromeClient {
        private MyWebChromeClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if(!is404Request&&jssdkkey != null&&!"".equals(jssdkkey)&&(title.contains("404")||title.toLowerCase().contains("error"))){
                mCountModel.countErrorInfo(jssdkkey,jssdksercret,"","0",1,System.currentTimeMillis(),"url报错404");
                is404Request = true;
            }
            if(!is500Request&&jssdkkey != null&&!"".equals(jssdkkey)&&title.contains("500")){
                mCountModel.countErrorInfo(jssdkkey,jssdksercret,"","0",2,System.currentTimeMillis(),"url报错500");
                is500Request = true;
            }
        }
    }


    /**
     * A ContextWrapper over the activity that forwards the CordovaInterface calls to the fragment,
     * so code that holds only an inflated view's context can reach the Cordova host.
     */
    private static class CordovaContext extends ContextWrapper implements CordovaInterface {

        CordovaInterface cordova;

        public CordovaContext(Context base, CordovaInterface cordova) {
            super(base);
            this.cordova = cordova;
        }

        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

        }

        public boolean hasPermission(String permission) {
            return false;
        }

        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            cordova.startActivityForResult(command, intent, requestCode);
        }

        public void setActivityResultCallback(CordovaPlugin plugin) {
            cordova.setActivityResultCallback(plugin);
        }

        public Activity getActivity() {
            return cordova.getActivity();
        }

        public Object onMessage(String id, Object data) {
            return cordova.onMessage(id, data);
        }

        public ExecutorService getThreadPool() {
            return cordova.getThreadPool();
        }

    }
}
