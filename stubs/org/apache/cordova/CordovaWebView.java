// Stand-in for org.apache.cordova.CordovaWebView of the maker's patched Cordova (not served): a web
// page host with its plug-ins.
package org.apache.cordova;

import android.content.Context;
import android.view.View;

import org.apache.cordova.engine.SystemWebViewEngine;

import java.util.List;
import java.util.Map;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);

    boolean isInitialized();

    View getView();

    SystemWebViewEngine getEngine();

    PluginManager getPluginManager();

    CordovaPreferences getPreferences();

    Context getContext();

    void loadUrlIntoView(String url);

    /** Loads url here, or hands it to another app when openExternal. */
    void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params);

    /** Sends a plug-in's result to the page's callback. */
    void sendPluginResult(PluginResult pluginResult, String callbackId);

    void handleDestroy();
}
