/*
 * Hosts a Cordova web view inside an AndroidX fragment, with a top bar for back, close, refresh
 * and share, all configured from the arguments Bundle that newInstance builds. onCreateView
 * inflates the layout through a context that forwards Cordova calls to this fragment, parses
 * config.xml, initialises the Cordova web view, then calls initView, which reads the arguments,
 * wires the buttons and loads the start URL. The inner web view client shares isError and
 * reloadUrl with the refresh button, so a failed load can show the error layout and be retried.
 * Activity results go to the plugin stored by startActivityForResult or setActivityResultCallback.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.AndroidBug5497Workaround;
import com.eldero.android.jssdklib.BaseWebViewClient;
import com.eldero.android.jssdklib.R;

import java.util.ArrayList;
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
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * getActivity() is not overridden here: Fragment.getActivity satisfies CordovaInterface, and it
 * returns null while the fragment is not attached.
 */
public class WebviewFragment extends Fragment implements CordovaInterface{


    /**
     * Argument keys written by newInstance and read back by initView, so both sides must use these
     * same constants.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";

    /**
     * Share keys; HAS_SHARE is read with a default of false, the string keys have no default.
     */
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";



    protected CordovaWebView myCordovaWebView;
    private SystemWebView webView;

    protected CordovaInterfaceImpl cordovaInterface;   //与Cordova通信的接口
    protected CordovaPreferences preferences;   //与Cordova对config.xml进行解析

    protected ArrayList<PluginEntry> pluginEntries;  // Plugins declared in config.xml
    protected CordovaPlugin activityResultCallback = null;  // Plugin to call when activity result is received
    protected boolean activityResultKeepRunning;    // keepRunning value saved before starting an activity for result
    protected boolean keepRunning = true;  // Keep app running when pause is received. (default = true)
    /**
     * Handed to plugins through getThreadPool and shut down in onDestroy; a cached pool creates
     * threads on demand and reuses idle ones.
     */
    private final ExecutorService threadPool = Executors.newCachedThreadPool();

    //判断是否加载失败
    private RelativeLayout errorRl;
    /**
     * Set by onReceivedError, cleared by onPageStarted and by the refresh button, and read in
     * onPageFinished to choose the error layout's visibility.
     */
    private boolean isError = false;
    private String reloadUrl; //加载失败重新加载网址

    private ImageView close_r1; //关闭
    private TextView title_txt; //标题

    /**
     * initView overwrites these with Bundle values, which are null for a missing key, hence the
     * null checks before loadUrl and imagePath are used.
     */
    private String loadUrl = ""; //加载网址
    private String title = ""; //标题
    /**
     * "1" makes the back button finish the activity at once; any other value walks the web history
     * first.
     */
    private String isgoback = ""; //返回按钮模式
    /**
     * "1" hides the whole top bar; any other value, null included, shows it.
     */
    private String topType = "";

    private boolean hasShare = false; //分享按钮功能控制
    private String shareTitle = ""; //分享标题
    private String shareText = ""; //分享内容
    private String shareUrl = ""; //分享网址
    private String imagePath = ""; //分享图片路径
    private String imageUrl = ""; //分享图片网址


    /**
     * Same as the full factory with sharing off and every share field empty.
     */
    public static WebviewFragment newInstance(String url, String title, String isgoback, String topType) {
        return newInstance(url, title, isgoback, topType,false,"","","","","");
    }

    /**
     * Values go into the arguments Bundle rather than fields, because initView reads only
     * getArguments(), and arguments survive the fragment being recreated.
     */
    public static WebviewFragment newInstance(String url, String title, String isgoback, String topType,
                                              boolean hasShare,
                                              String shareTitle, String shareText, String shareUrl,
                                              String imagePath, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(URL, url);
        bundle.putString(TITLE, title);
        bundle.putString(ISGOBACK, isgoback);
        bundle.putString(TOP_TYOE, topType);

        bundle.putBoolean(HAS_SHARE,hasShare);
        bundle.putString(SHARE_TITLE,shareTitle);
        bundle.putString(SHARE_TEXT,shareText);
        bundle.putString(SHARE_URL,shareUrl);
        bundle.putString(IMAGE_PATH,imagePath);
        bundle.putString(IMAGE_URL,imageUrl);

        WebviewFragment fragment = new WebviewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cloned inflater gives views inflated from the layout, including the SystemWebView, a
        // context that implements CordovaInterface and forwards to this fragment.
        LayoutInflater wrappedInflater = inflater.cloneInContext(new CordovaContext(getActivity(), this)); //重写LayoutInflater
        View view = wrappedInflater.inflate(R.layout.jssdk_webview, container, false);
        // When the fragment is recreated, the saved state restores whatever the interface had
        // stored.
        cordovaInterface = new CordovaInterfaceImpl(getActivity());
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
        // The cast requires the cordova_webview element in the layout to be a SystemWebView.
        webView = (SystemWebView) view.findViewById(R.id.cordova_webview);
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(requireActivity());
        preferences = parser.getPreferences(); //getPreferences()方法获取这些数据
        //预先获取到Preferences参数，getPreferences()方法获取这些数据。
        preferences.setPreferencesBundle(getActivity().getIntent().getExtras());//获取intent中的Extra，
        // 添加一些自定义的属性，
        preferences.set("AppendUserAgent", "eldero_1.4.2");
        // init runs only on an uninitialised web view, binding it to this interface, the parsed
        // plugins and the preferences.
        pluginEntries = parser.getPluginEntries();
        myCordovaWebView = new CordovaWebViewImpl(new SystemWebViewEngine(webView));
        if (!myCordovaWebView.isInitialized()) {
            //CordovaWebView持有Preferences引用对cordova.xml文件配置的信息进行使用，并且预先装载了其插件集
            myCordovaWebView.init(cordovaInterface, pluginEntries, preferences);
        }
        //Cordova设置了webView后的回调,注册自定义的插件
        cordovaInterface.onCordovaInit(myCordovaWebView.getPluginManager());
        //解决输入框被键盘遮挡的问题
        AndroidBug5497Workaround.assistActivity(getActivity());
        // Must come after myCordovaWebView is built, since initView uses its view and engine.
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Null check plus reset means a second call does not destroy the web view twice.
        if (myCordovaWebView != null) {
            myCordovaWebView.handleDestroy();
            myCordovaWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks from being accepted but lets running plugin tasks finish.
        threadPool.shutdown();
    }

    protected void initView(View view) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            loadUrl = bundle.getString(URL);
            title = bundle.getString(TITLE);
            isgoback = bundle.getString(ISGOBACK);
            topType = bundle.getString(TOP_TYOE);

            hasShare = bundle.getBoolean(HAS_SHARE,false);
            shareTitle = bundle.getString(SHARE_TITLE);
            shareText = bundle.getString(SHARE_TEXT);
            shareUrl = bundle.getString(SHARE_URL);
            imagePath = bundle.getString(IMAGE_PATH);
            imageUrl = bundle.getString(IMAGE_URL);
        }

        //加载异常时显示的错误页
        errorRl = view.findViewById(R.id.error_rl);
        final View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        RelativeLayout topRl = view.findViewById(R.id.top_rl);
        // For example topType "1" gives GONE, so the bar takes no space; null or "0" gives
        // VISIBLE.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = view.findViewById(R.id.top_close_iv);
        title_txt = view.findViewById(R.id.webview_title);
        title_txt.setText(title);

        ImageView share = view.findViewById(R.id.top_share_iv);
        // INVISIBLE rather than GONE keeps the share icon's space so the rest of the bar does not
        // shift.
        share.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);

        //title右上角关闭
        close_r1.setOnClickListener(v -> requireActivity().finish());
        //title右上角刷新方法
        ImageView top_refresh_iv = view.findViewById(R.id.top_refresh_iv);
        // After a failed load reloadUrl holds the failing URL, so refresh loads that URL directly;
        // with no error (null or empty) it reloads the current page.
        top_refresh_iv.setOnClickListener(v -> {
            isError = false;
            if (reloadUrl == null || "".equals(reloadUrl)) {
                webView.reload();
            } else {
                webView.loadUrl(reloadUrl);
            }
        });

        //title左上方返回方法
        ImageView imageView = view.findViewById(R.id.top_back_iv);
        // With isgoback "1" the screen always closes; otherwise back steps through web history and
        // closes only when there is none left.
        imageView.setOnClickListener(v -> {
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

        share.setOnClickListener(v -> onMenuShare());

        myCordovaWebView.getView().requestFocusFromTouch();
        // Wide viewport together with overview mode scales a page laid out for a wider screen to
        // fit the view's width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // setMixedContentMode only exists from API 21, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The client is built on the Cordova engine so BaseWebViewClient has the engine it needs
        // alongside the error and title handling below.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) myCordovaWebView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(getActivity()));
        // Nothing is loaded when the URL argument is null or empty, leaving the view blank.
        if (loadUrl != null && !"".equals(loadUrl)) {
            webView.loadUrl(loadUrl);
        }
    }


    /**
     * A local image path wins over an image URL: with imagePath "" and imageUrl set, only
     * setImageUrl is called. shareUrl serves as both the title link and the content link.
     */
    private void onMenuShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle); //分享标题
        oks.setTitleUrl(shareUrl); //分享URl
        oks.setText(shareText); //分享text
        if (imagePath == null || "".equals(imagePath)) {
            oks.setImageUrl(imageUrl);
        } else {
            oks.setImagePath(imagePath); //分享本地图片
        }
        oks.setUrl(shareUrl); // 此连接为分享内容url
        // 显示编辑页面
        oks.setSilent(false);
        oks.show(requireActivity());

    }



    //===================================与Cordova通信功能========================================
    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        // The plugin stored here receives the result in onActivityResult; a non-null plugin also
        // turns keepRunning off, after its previous value is saved.
        activityResultCallback = command;
        activityResultKeepRunning = this.keepRunning;
        // If multitasking turned on, then disable it for activities that return results
        if (command != null) {
            this.keepRunning = false;
        }
        // Fragment.startActivityForResult delivers the result back to this fragment's
        // onActivityResult with the same request code.
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        this.activityResultCallback = plugin;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The stored plugin is not cleared after delivery, so it also receives later results until
        // another plugin replaces it.
        CordovaPlugin callback = this.activityResultCallback;
        if(callback != null) {
            callback.onActivityResult(requestCode, resultCode, intent);
        } else if (cordovaInterface != null) {
            // the plug-ins start their screens from the host activity, which hands the result on
            cordovaInterface.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Every permission is reported as not granted, and the two request methods below do nothing.
     */
    @Override
    public boolean hasPermission(String perm) {
        return false;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String perm) {

    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {

    }

    /**
     * Every message returns null here, so no message is handled by the host.
     */
    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }


    /**
     * Wraps the activity as a Context while implementing CordovaInterface: five calls forward to
     * the wrapped interface (this fragment), and the permission methods answer locally with the
     * same results the fragment gives.
     */
    private static class CordovaContext extends ContextWrapper implements CordovaInterface {
        CordovaInterface cordova;
        public CordovaContext(Context base, CordovaInterface cordova) {
            super(base);
            this.cordova = cordova;
        }
        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            cordova.startActivityForResult(command, intent, requestCode);
        }
        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            cordova.setActivityResultCallback(plugin);
        }
        @Override
        public Activity getActivity() {
            return cordova.getActivity();
        }
        @Override
        public Object onMessage(String id, Object data) {
            return cordova.onMessage(id, data);
        }
        @Override
        public ExecutorService getThreadPool() {
            return cordova.getThreadPool();
        }
        @Override public boolean hasPermission(String perm){return false;}
        @Override public void requestPermission(CordovaPlugin plugin, int requestCode, String perm){}
        @Override public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions){}
    }

    /**
     * Non-static so its callbacks can read and write the fragment's error state, title and views.
     */
    private class MyWebViewClient extends BaseWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        protected void intentActivity(Intent intent) {
            // Launches through the fragment, which needs the fragment to be attached.
            startActivity(intent);
        }

        @Override
        protected void finishActivity() {
            requireActivity().finish();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new load starts clean, so a successful page after a failed one hides the error
            // layout and refresh no longer retries the old URL.
            isError = false;
            reloadUrl = null;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isError reflects any error received since the last onPageStarted, so the error
            // layout shows only for a failed load.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }

            // The early return skips the history and title updates, which need the view.
            if (view == null) {
                return;
            }
            // The close button appears only when there is history to leave.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }
            // The page's own title is used only when no title argument was given, null or empty.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stored for the refresh button, which loads this URL instead of reloading.
            reloadUrl = failingUrl;
            isError = true;
        }
    }

}
