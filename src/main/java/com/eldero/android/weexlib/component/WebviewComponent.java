/*
 * Backs a Weex component with a WebView that has JavaScript and DOM storage turned on and loads
 * the component's src attribute once, when the host view is built. Its WebViewClient reports each
 * page start and finish to the Weex page as events carrying the URL. The JS methods step through
 * or reload the WebView's own history.
 */
package com.eldero.android.weexlib.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * Weex "web" 组件：在 WebView 中打开 src 属性的网页，页面开始/结束加载时发出 pagestart/pagefinish 事件，
 * 可由页面调用 goBack/goForward/reload。
 */
public class WebviewComponent extends WXComponent<WebView> {

    public WebviewComponent(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected WebView initComponentHostView(Context context) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                fireEvent("pagestart", urlParams(url));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // pagefinish adds the page title to the url map, so the page gets both in one
                // event.
                Map<String, Object> params = urlParams(url);
                params.put("title", view.getTitle());
                fireEvent("pagefinish", params);
            }
        });
        // With no attrs map or no src, the WebView stays blank because nothing is loaded.
        Object src = getAttrs() == null ? null : getAttrs().get("src");
        if (src != null) {
            webView.loadUrl(src.toString());
        }
        return webView;
    }

    /**
     * Each call returns a new mutable map, so onPageFinished can add the title without touching
     * any other event's payload.
     */
    private static Map<String, Object> urlParams(String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("url", url);
        return params;
    }

    @JSMethod
    public void goBack() {
        // On the first page there is no history, so the call does nothing.
        if (getHostView().canGoBack()) {
            getHostView().goBack();
        }
    }

    @JSMethod
    public void goForward() {
        if (getHostView().canGoForward()) {
            getHostView().goForward();
        }
    }

    @JSMethod
    public void reload() {
        getHostView().reload();
    }

    @Override
    public void destroy() {
        // Tears down the component first, then the WebView it hosted.
        super.destroy();
        getHostView().destroy();
    }
}
