// Stand-in for org.apache.cordova.engine.SystemWebViewClient of the maker's patched Cordova (not
// served): loads web links in the page, hands other schemes to the system, gives each loaded page
// the plug-in bridge and reports load errors to the host.
package org.apache.cordova.engine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SystemWebViewClient extends WebViewClient {
    protected final SystemWebViewEngine parentEngine;

    public SystemWebViewClient(SystemWebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String u = url.toLowerCase(java.util.Locale.ENGLISH);
        if (u.startsWith("http:") || u.startsWith("https:") || u.startsWith("file:")
                || u.startsWith("about:") || u.startsWith("data:") || u.startsWith("javascript:")) {
            return false;
        }
        parentEngine.getCordovaWebView().showWebPage(url, true, false, null);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        parentEngine.onPageFinished(url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        parentEngine.onReceivedError(errorCode, description, failingUrl);
    }
}
