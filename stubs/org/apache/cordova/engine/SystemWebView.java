// Stand-in for org.apache.cordova.engine.SystemWebView of the maker's patched Cordova (not served):
// the android.webkit.WebView a Cordova page runs in (used in layouts as cordova_webview).
package org.apache.cordova.engine;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SystemWebView extends WebView {
    private WebViewClient viewClient;
    private WebChromeClient chromeClient;

    public SystemWebView(Context context) {
        this(context, null);
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Gives the page the engine's clients unless the host screen set its own. */
    void init(SystemWebViewEngine parentEngine) {
        if (viewClient == null) {
            setWebViewClient(new SystemWebViewClient(parentEngine));
        }
        if (chromeClient == null) {
            setWebChromeClient(new SystemWebChromeClient(parentEngine));
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        viewClient = client;
        super.setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient = client;
        super.setWebChromeClient(client);
    }
}
