// Stand-in for org.apache.cordova.engine.SystemWebViewEngine of the maker's patched Cordova (not
// served): runs a page in an android.webkit.WebView, exposes the plug-in bridge to it
// (window._cordovaNative.exec(service, action, callbackId, argsJson) and cordova.exec) and
// evaluates each plug-in result's callback in it.
package org.apache.cordova.engine;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;

public class SystemWebViewEngine {
    /** Name of the bridge object in the page. */
    public static final String BRIDGE_NAME = "_cordovaNative";

    /** Installed in each loaded page: cordova.exec and the callbacks plug-in results call. */
    static final String BRIDGE_JS = "(function(){var c=window.cordova=window.cordova||{};"
            + "if(c.__nativeHost)return;c.__nativeHost=true;var n=0,cbs={};"
            + "c.exec=function(ok,fail,service,action,args){var id=service+(n++);cbs[id]={ok:ok,fail:fail};"
            + "window." + BRIDGE_NAME + ".exec(service,action,id,JSON.stringify(args||[]));};"
            + "c.callbackFromNative=function(id,success,status,args,keep){var cb=cbs[id];if(!cb)return;"
            + "if(!keep)delete cbs[id];var f=success?cb.ok:cb.fail;if(typeof f==='function')f.apply(null,args);};"
            + "document.dispatchEvent(new Event('deviceready'));})();";

    protected final SystemWebView webView;
    protected CordovaWebView parentWebView;
    protected CordovaInterface cordova;
    protected PluginManager pluginManager;
    protected CordovaPreferences preferences;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean clearHistoryOnLoad;

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
    }

    public void init(CordovaWebView parentWebView, CordovaInterface cordova, PluginManager pluginManager,
                     CordovaPreferences preferences) {
        this.parentWebView = parentWebView;
        this.cordova = cordova;
        this.pluginManager = pluginManager;
        this.preferences = preferences;
        initWebViewSettings();
        webView.init(this);
        // The bridge's exec here takes no bridge secret. Cordova's takes a secret as its first
        // argument and checks it before any call reaches the plug-in manager.
        webView.addJavascriptInterface(new ExposedJsApi(pluginManager), BRIDGE_NAME);
    }

    private void initWebViewSettings() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // This stub reads only AppendUserAgent. Cordova first honours OverrideUserAgent.
        String append = preferences == null ? null : preferences.getString("AppendUserAgent", null);
        if (append != null) {
            settings.setUserAgentString(settings.getUserAgentString() + " " + append);
        }
    }

    public CordovaWebView getCordovaWebView() {
        return parentWebView;
    }

    public View getView() {
        return webView;
    }

    public void loadUrl(String url) {
        runOnMain(() -> webView.loadUrl(url));
    }

    public void evaluateJavascript(String js) {
        runOnMain(() -> webView.evaluateJavascript(js, null));
    }

    public void setClearHistoryOnLoad(boolean clear) {
        clearHistoryOnLoad = clear;
    }

    void onPageFinished(String url) {
        if (clearHistoryOnLoad) {
            clearHistoryOnLoad = false;
            webView.clearHistory();
        }
        // This stub injects BRIDGE_JS after every load as the whole page-side bridge. Cordova
        // instead loads its cordova.js from the app's own page.
        webView.evaluateJavascript(BRIDGE_JS, null);
    }

    void onReceivedError(int errorCode, String description, String failingUrl) {
        if (parentWebView instanceof CordovaWebViewImpl) {
            ((CordovaWebViewImpl) parentWebView).onReceivedError(errorCode, description, failingUrl);
        }
    }

    public void destroy() {
        webView.destroy();
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /** The page's bridge object; its calls come on the WebView's bridge thread. */
    public static final class ExposedJsApi {
        private final PluginManager pluginManager;

        ExposedJsApi(PluginManager pluginManager) {
            this.pluginManager = pluginManager;
        }

        @JavascriptInterface
        public void exec(String service, String action, String callbackId, String arguments) {
            pluginManager.exec(service, action, callbackId, arguments);
        }
    }
}
