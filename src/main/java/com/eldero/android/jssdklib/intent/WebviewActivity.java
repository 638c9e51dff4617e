/*
 * Cordova activity showing one web page under a custom top bar with title, back, close, refresh
 * and optional share buttons. intentActivity packs all settings into extras; onCreate sets the
 * layout, runs super.init (which calls makeWebView and createViews), then initView reads the
 * extras, loads the URL and wires the buttons. MyWebViewClient records load failures in isError
 * and reloadUrl, and onPageFinished uses them to show or hide the error overlay. The layout must
 * be set before super.init because makeWebView finds the web view by its ID in that layout.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.AndroidBug5497Workaround;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.RxBus;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.R;
import com.umeng.message.PushAgent;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebviewActivity extends CordovaActivity {

    /**
     * Replaced from the extras in initView; getStringExtra returns null when an extra is missing.
     */
    private String url = "";
    private String title = "";

    // 1返回时直接关闭页面
    private String isgoback = "";

    // 1隐藏导航栏
    private String topType = "";

    /**
     * Decides whether the share button is shown and wired.
     */
    private boolean hasShare = false;
    private ImageView close_r1;
    private SystemWebView webView;
    private TextView title_txt;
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
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    private RelativeLayout errorRl;
    /**
     * Set by a load error and cleared when a page starts or on refresh; read in onPageFinished.
     */
    private boolean isError = false;
    /**
     * Last URL that failed to load, retried by the refresh button.
     */
    private String reloadUrl;


    /**
     * Short form: sharing disabled and every share field empty.
     */
    public static void intentActivity(Activity activity, String url, String title, String isGoBack, String topType) {
        intentActivity(activity, url, title, isGoBack, topType, false, "", "", "", "", "");
    }

    /**
     * Each argument is stored under one of the key constants and read back in initView.
     */
    public static void intentActivity(Activity activity, String url, String title, String isGoBack, String topType, boolean hasShare,
                               String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isGoBack);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        activity.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts the "isShowSuggestion" event on the app's RxBus each time this screen is
        // destroyed.
        RxBus.getInstance().post("isShowSuggestion", true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改userAgent
        preferences.set("AppendUserAgent", "eldero_1.4.2");

        // Must come before super.init, since makeWebView looks up cordova_webview in this layout.
        setContentView(getContentViewId());
        AndroidBug5497Workaround.assistActivity(this);

        super.init();

        int bgColor = ContextCompat.getColor(this, R.color.jssdk_layout_top);

        // Dark status bar icons are requested only when the bar colour is exactly white.
        BarUtils.setStatusBarColor(this, bgColor,bgColor == Color.WHITE);

        SPUtils policySP = SPUtils.init();
        //友盟统计详细页
        if (policySP.getBoolean("agreePolicy", false)) {
            // Push agent start runs only after the user has agreed to the policy.
            PushAgent.getInstance(this).onAppStart();
        }
        initView();

    }

    /**
     * 初始化此布局
     */
    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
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
        // Loading is asynchronous, so the views below are wired before page callbacks fire.
        loadUrl(url);
        errorRl = findViewById(R.id.error_rl);
        View errorview = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorview);
        RelativeLayout top_rl = findViewById(R.id.top_rl);
        // topType "1" hides the whole top bar; any other value, null included, shows it.
        top_rl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView top_share_iv = findViewById(R.id.top_share_iv);

        // Closes the screen regardless of web history.
        close_r1.setOnClickListener(v -> finish());

        View top_refresh_iv = findViewById(R.id.top_refresh_iv);
        top_refresh_iv.setOnClickListener(v -> {
            // The flag is cleared first so that onPageFinished hides the error view. reloadUrl
            // holds the last failing URL, which refresh retries only while it is still the page
            // shown.
            isError = false;
            if(reloadUrl != null && !"".equals(reloadUrl) && reloadUrl.equals(webView.getUrl())){
                webView.loadUrl(reloadUrl);
            } else {
                webView.reload();
            }
        });

        View top_back_iv = findViewById(R.id.top_back_iv);
        // isgoback "1" always closes; otherwise the page steps back, closing only when no history
        // is left.
        top_back_iv.setOnClickListener(v -> {
            if ("1".equals(isgoback)){
                finish();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });

        // Without sharing, the button keeps the visibility given in the layout and has no
        // listener.
        if (hasShare){
            top_share_iv.setVisibility(View.VISIBLE);
            top_share_iv.setOnClickListener(v -> onMenuShare());
        }
    }

    private void onMenuShare() {
        OnekeyShare oks = new OnekeyShare();
        // 分享标题
        oks.setTitle(shareTitle);
        // 标题链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText(shareText);
        // 有本地图片路径时用本地图片，否则用网络图片
        if (imagePath == null || "".equals(imagePath)){
            // Used when imagePath is null or empty.
            oks.setImageUrl(imageUrl);
        }else {
            oks.setImagePath(imagePath);
        }
        // 分享链接
        oks.setUrl(shareUrl);
        // 是否直接分享
        oks.setSilent(false);
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * 创建自己需要的WebView
     */
    @Override
    protected CordovaWebView makeWebView() {
        // Reuses the web view declared in the layout, so its settings are applied before Cordova
        // wraps it.
        webView = findViewById(R.id.cordova_webview);
        //适配大屏幕
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content is available only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    /**
     * 设置自己需要的WebViewClient
     */
    @Override
    protected void createViews() {
        // Overrides the base view setup, so the layout set in onCreate stays in place and only the
        // client and download listener are installed.
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    /**
     * 加载失败时跳转到配置的错误页
     */
    @Override
    public void onReceivedError(final int errorCode, final String description, final String failingUrl) {
        // Switches to the configured error page, but not when that page itself failed, which would
        // repeat the switch endlessly.
        final String errorUrl = preferences.getString("errorUrl", null);
        if (errorUrl != null && !failingUrl.equals(errorUrl) && appView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Load URL on UI thread
                    appView.showWebPage(errorUrl, false, true, null);
                }
            });
        }
    }

    /**
     * Feeds load state back to the activity and routes navigation and finish requests from
     * BaseWebViewClient to it.
     */
    private class MyWebViewClient extends BaseWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        protected void intentActivity(Intent intent) {
            startActivity(intent);
        }

        @Override
        protected void finishActivity() {
            finish();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page starts clean; a later onReceivedError sets the flag again.
            isError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Shows the error overlay when the load that just finished failed, and hides it
            // otherwise.
            if(isError){
                errorRl.setVisibility(View.VISIBLE);
            }else {
                errorRl.setVisibility(View.GONE);
            }
            if (view == null) {
                return;
            }

            if (view.canGoBack()) {
                // The close button appears only when there is web history to leave.
                close_r1.setVisibility(View.VISIBLE);
            }else {
                close_r1.setVisibility(View.INVISIBLE);
            }

            if (TextUtils.isEmpty(title)) {
                // The page's own title is used only when no title was passed in.
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stored so the refresh button can retry this URL while it is still the current page.
            reloadUrl = failingUrl;
            isError = true;
        }
    }
}
