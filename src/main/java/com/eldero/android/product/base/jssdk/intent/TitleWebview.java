/*
 * Hosts a Cordova web view under a title bar with back, refresh and close buttons, driven by
 * Intent extras. onCreate runs a fixed order: prepareparams reads and normalizes the start URL,
 * findviewbyId configures the web view and wires the listeners and clients, initview loads the
 * URL, and initData builds the Handler and the a_2 service. The WebViewClient and the back button
 * share loadHistoryUrls: the client appends to it on each intercepted navigation, and the back
 * button removes entries from it in mode "2". Page progress, load errors and finished pages toggle
 * the progress bar, the error layout, the close button and the title.
 */
package com.eldero.android.product.base.jssdk.intent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eldero.android.R;
import com.eldero.android.platform.thirdgit.b.b;
import com.eldero.android.product.base.subscribe.b.a_2;
import com.eldero.android.product.base.subscribe.b.c;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

public class TitleWebview extends CordovaActivity{
    private ProgressBar webviewProgress;
    private int nowProgress = 0;
    private LinearLayout loading;
    private CordovaWebView cordovaWebView;
    /**
     * Grows in initview and shouldOverrideUrlLoading; in mode "2" the back button treats the last
     * element as the current page and the one before it as the page to return to.
     */
    private ArrayList<String> loadHistoryUrls = new ArrayList<String>();

    private RelativeLayout back_r1,refresh_r1;
    private RelativeLayout close_r1;
    private TextView title_txt;

    String title;
    /**
     * Selects back-button behaviour: "1" closes, "2" walks loadHistoryUrls, "3" opens a fixed
     * activity then closes, and anything else, including null, uses the web view's own history.
     */
    String isgoback;
    String webviewurl;

    protected String loginid;
    private c entity;
    private Handler handler;
    protected a_2 subscribeService;

    @SuppressLint({ "NewApi", "JavascriptInterface" })
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b.a(getActivity(), R.color.app_theme_color);
        setContentView(R.layout.mycordova_title_webview);
        // prepareparams and findviewbyId must both run before initview, which loads webviewurl
        // into cordovaWebView and sets title_txt.
        prepareparams();
        findviewbyId();
        initview();
        initData();
    }

    private void initData(){
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only a message whose what equals a_2.d is handled; it shows a fixed toast and
                // closes the activity, and other messages are ignored.
                if(msg.what == a_2.d){
                    com.eldero.android.platform.widget.c.a().a("取消关注成功", TitleWebview.this);
                    finish();
                }
            }
        };
        // The Handler is built first so the service can post results back to it; since initData
        // runs last in onCreate, the service does not exist while the views are being wired.
        subscribeService = new a_2(this,handler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cordovaWebView is assigned only in findviewbyId, so the check covers a destroy that
        // follows an onCreate which stopped before that point.
        if(cordovaWebView!=null){
            cordovaWebView.handleDestroy();
        }
    }

    public void prepareparams(){
        Intent intent = getIntent();
        webviewurl = intent.getStringExtra("webviewurl");
        title = intent.getStringExtra("cordovawebviewtitle");
        isgoback = intent.getStringExtra("isgoback");
        loginid = intent.getStringExtra("loginid");
        entity = (c) intent.getSerializableExtra("SubscribeEntity");
        if(!webviewurl.startsWith("http://") && !webviewurl.startsWith("file://") && !webviewurl.startsWith("https://")){
            webviewurl = "http://"+webviewurl;
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint({ "NewApi", "JavascriptInterface" })
    public void findviewbyId(){
        cordovaWebView = (CordovaWebView)this.findViewById(R.id.cordovawebview);
        WebSettings setting = cordovaWebView.getSettings();
        //在setUserAgentString后面追加UA
        setting.setUserAgentString(setting.getUserAgentString() + "Eldero_Android_product/" + "3.0.8");
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setDefaultFontSize(17);
        setting.setLoadsImagesAutomatically(true);
        setting.setJavaScriptEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setAppCacheEnabled(true);
        setting.setDisplayZoomControls(false);

        setting.setDatabaseEnabled(true);
        // The geolocation database goes into the app-private "database" directory, which getDir
        // creates if it is absent.
        String dir = getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        setting.setGeolocationEnabled(true);
        setting.setGeolocationDatabasePath(dir);
        setting.setDomStorageEnabled(true);

        // removeJavascriptInterface exists from API 11, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            cordovaWebView.removeJavascriptInterface("searchBoxJavaBridge_");
            cordovaWebView.removeJavascriptInterface("accessibility");
            cordovaWebView.removeJavascriptInterface("accessibilityTraversal");
        }

        back_r1 = (RelativeLayout)this.findViewById(R.id.top_back_rl);
        refresh_r1 = (RelativeLayout)this.findViewById(R.id.top_refresh_r1);
        close_r1 = (RelativeLayout)this.findViewById(R.id.top_close_r1);
        title_txt = (TextView)this.findViewById(R.id.webview_title);
        webviewProgress = (ProgressBar) this.findViewById(R.id.webview_progress);
        loading = (LinearLayout) this.findViewById(R.id.loading);

        refresh_r1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the web view and hides the error layout that onReceivedError showed,
                // then reloads.
                cordovaWebView.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                cordovaWebView.reload();
            }
        });

        close_r1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        back_r1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if("1".equals(isgoback)){
                    finish();
                }
                else if("2".equals(isgoback)){
                    // With history [A, B, C], C is dropped and B is loaded; with two or fewer
                    // entries, what is held is removed and the activity closes.
                    if(loadHistoryUrls.size() == 0){
                        finish();
                    }else if(loadHistoryUrls.size() == 1){
                        loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size()-1));
                        finish();
                    }else if(loadHistoryUrls.size() == 2){
                        loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size()-1));
                        loadHistoryUrls.remove(loadHistoryUrls.get(loadHistoryUrls.size()-1));
                        finish();
                    }else{
                        loadHistoryUrls.remove(loadHistoryUrls.size()-1);
                        cordovaWebView.loadUrl(loadHistoryUrls.get(loadHistoryUrls.size()-1));
                    }
                }else if("3".equals(isgoback)){
                    Intent intent = new Intent();
                    // Starts the activity whose class name is held in
                    // com.eldero.android.product.a.a_2.s, in this app's package, then closes this
                    // one.
                    intent.setComponent(new ComponentName(getPackageName(), com.eldero.android.product.a.a_2.s));
                    startActivity(intent);
                    finish();
                }
                else{
                    if(cordovaWebView.canGoBack() == true){
                        // Even when there is history, a current URL containing "success=1" closes
                        // the activity instead of going back.
                        if(cordovaWebView.getUrl().contains("success=1")){
                            finish();
                        }else{
                            cordovaWebView.goBack();
                        }
                    }
                    else{
                        finish();
                    }
                }
            }
        });

        cordovaWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Every SSL error cancels the load, so such pages are not shown.
                handler.cancel();
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every intercepted URL is recorded first, including ones later handed to other
                // apps or ones that end the activity.
                loadHistoryUrls.add(url);

                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                    if (url.contains("intent://platformapi/startapp")){
                        try {
                            String iUrl = url.split(";")[0].split("#")[0].replace("intent","alipays");
                            Uri uri = Uri.parse(iUrl);
                            String pName = uri.getQueryParameter("package");
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                            // If the fixed app package has no launch intent, nothing starts, but
                            // the URL is still reported as handled.
                            if (launchIntent != null) {
                                launchIntent.setData(uri);
                                startActivity(launchIntent);
                            }
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                }else {
                    // Below API 19, a URL already in the fixed app scheme is passed unchanged as
                    // the launch intent's data.
                    if(url.contains("alipays://platformapi/startapp")) {
                        try {
                            //直接使用scheme方式调用支付宝
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                            if (launchIntent != null) {
                                launchIntent.setData(Uri.parse(url));
                                startActivity(launchIntent);
                            }
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return true;
                        }
                    }
                }

                // Reaching the fixed success URL closes the activity, and the method then returns
                // false.
                if(url.contains("http://zwfw.sd.gov.cn/sdjis/client/app/success")){
                    finish();
                }else{
                    if(url.startsWith("http://") || url.startsWith("https://")) { 			   		    // 加载的url如果是http或https协议
                        // http and https URLs are loaded in the same view, and the method then
                        // returns false.
                        view.loadUrl(url);
                    }
                    else{																	// 加载的如果是自定义协议,启动其他app处理
                        // Any other scheme is offered to other apps through ACTION_VIEW; if none
                        // can handle it, the exception is logged and the URL is still reported as
                        // handled.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                }
                return false;
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Hides the web view and shows the loading layout as an error screen; the refresh
                // button reverses this.
                cordovaWebView.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                // -2 is WebViewClient.ERROR_HOST_LOOKUP, so only a failed host lookup shows the
                // network toast.
                if(errorCode==-2){
                    Toast.makeText(getActivity(), getString(R.string.bad_net), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The close button appears only while the web view has back history.
                if(cordovaWebView.canGoBack()==true){
                    close_r1.setVisibility(View.VISIBLE);
                }else{
                    close_r1.setVisibility(View.GONE);
                }
                String apptitle = cordovaWebView.getTitle();
                // The intent title wins. The page's own title is used only when the intent gave
                // none and the page has one; when both are empty, the intent value is set as it
                // is.
                if(TextUtils.isEmpty(title)&&!TextUtils.isEmpty(apptitle)){
                    title_txt.setText(apptitle);
                }else{
                    title_txt.setText(title);
                }
            }
        });

        cordovaWebView.setWebChromeClient(new MyWebChromeClient());

        cordovaWebView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever app handles ACTION_VIEW for the URL rather than
                // being fetched here.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
    }

    //自定义webchromeclient
    class MyWebChromeClient extends WebChromeClient {
        //获得网页的加载进度显示
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again and sets its progress, so a new
            // navigation makes it reappear.
            nowProgress = newProgress;
            if (nowProgress == 100) {
                webviewProgress.setVisibility(View.GONE);
            } else {
                if (webviewProgress.getVisibility() == View.GONE)
                    webviewProgress.setVisibility(View.VISIBLE);
                webviewProgress.setProgress(nowProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private AlertDialog dlg;
    public void initview() {
        // Clears the cache, including disk files, before the first load. The start URL then goes
        // into loadHistoryUrls so that mode "2" counts it as a page.
        cordovaWebView.clearCache(true);
        cordovaWebView.loadUrlIntoView(webviewurl);
        loadHistoryUrls.add(webviewurl);
        title_txt.setText(title);
    }

    public void setActivityResultCallback(
            CordovaPlugin arg0) {

    }

    /**
     * Returns this activity, which onCreate passes to b.a and onReceivedError uses as the Toast
     * context.
     */
    public Activity getActivity() {
        return this;
    }

    public Object onMessage(String arg0, Object arg1) {
        return null;
    }

    /**
     * A cached pool creates threads on demand and reuses idle ones; getThreadPool returns this
     * same instance every time.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();
    public ExecutorService getThreadPool() {
        return threadPool;
    }
    private String defaultImgPath;
    private PopupWindow popupWindow;
    private void saveDefaultImage() {
        try {
            // The path is a_2.f plus "default/". The bitmap is written only when that path does
            // not exist yet, and any exception is swallowed, leaving defaultImgPath set.
            defaultImgPath = com.eldero.android.platform.a.a_2.f + "default/";
            File file = new File(defaultImgPath);
            if (!file.exists()) {
                Bitmap pic = BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon);
                com.eldero.android.platform.c.b.a(pic, defaultImgPath, "default");
            }
        } catch (Exception e) {
        }


    }
    private String getShareContent(String des,String url) {
        // Trims des so that text plus URL stay within 140 characters; for example, a 30-character
        // URL leaves num at 110. When num is zero or less, des is kept whole.
        int num = 140-url.length();

        if (des.length()>num && num >0) {
            des = des.substring(0, num);
            // Unless the cut text ends in "。", "." or "!", its last three characters become "...",
            // so the length stays num: with num 110, that is 107 text characters plus the dots.
            if (!(des.endsWith("。") || des.endsWith(".") ||des.endsWith("!"))) {
                des = des.substring(0, des.length() - 3) + "...";
            }
        }
        // The URL is appended directly, with no separator.
        des = des+url;
        return des;
    }

}
