// Stand-in for org.apache.cordova.CordovaWebViewImpl of the maker's patched Cordova (not served),
// with the patch's static validity flag: while isvalid is false the host refuses every plug-in call.
package org.apache.cordova;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class CordovaWebViewImpl implements CordovaWebView {
    private static final String TAG = "CordovaWebViewImpl";

    /** Whether the app passed its validity check; set only by the app. */
    public static boolean isvalid;

    private final SystemWebViewEngine engine;
    private CordovaInterface cordova;
    private PluginManager pluginManager;
    private CordovaPreferences preferences;

    public CordovaWebViewImpl(SystemWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        if (this.cordova != null) {
            throw new IllegalStateException();
        }
        this.cordova = cordova;
        this.preferences = preferences;
        pluginManager = new PluginManager(this, cordova, pluginEntries);
        engine.init(this, cordova, pluginManager, preferences);
        pluginManager.init();
    }

    @Override
    public boolean isInitialized() {
        return cordova != null;
    }

    @Override
    public View getView() {
        return engine.getView();
    }

    @Override
    public SystemWebViewEngine getEngine() {
        return engine;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CordovaPreferences getPreferences() {
        return preferences;
    }

    @Override
    public Context getContext() {
        return engine.getView().getContext();
    }

    @Override
    public void loadUrlIntoView(String url) {
        engine.loadUrl(url);
    }

    @Override
    public void showWebPage(String url, boolean openExternal, boolean clearHistory, Map<String, Object> params) {
        // This stub loads or opens the url without asking the plug-ins. Cordova first checks the
        // plug-ins' navigation and external-url rules.
        if (!openExternal) {
            engine.setClearHistoryOnLoad(clearHistory);
            loadUrlIntoView(url);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            cordova.getActivity().startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Log.e(TAG, "Error loading url " + url, e);
        }
    }

    @Override
    public void sendPluginResult(PluginResult result, String callbackId) {
        PluginResult.Status status = result.getStatus();
        // This stub always drops a NO_RESULT result. Cordova drops one only when keepCallback is
        // set, and it sends results through its message queue rather than straight to
        // evaluateJavascript.
        if (status == PluginResult.Status.NO_RESULT) {
            return;
        }
        boolean success = status == PluginResult.Status.OK;
        engine.evaluateJavascript("cordova.callbackFromNative(" + JSONObject.quote(callbackId) + "," + success + ","
                + status.ordinal() + ",[" + result.getEncodedMessage() + "]," + result.getKeepCallback() + ");");
    }

    /** From the web view client: a page failed to load; the host screen decides what to show. */
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        JSONObject data = new JSONObject();
        try {
            data.put("errorCode", errorCode);
            data.put("description", description);
            data.put("url", failingUrl);
        } catch (JSONException e) {
            Log.e(TAG, "error data", e);
        }
        if (cordova != null) {
            cordova.onMessage("onReceivedError", data);
        }
    }

    @Override
    public void handleDestroy() {
        if (pluginManager != null) {
            pluginManager.onDestroy();
        }
        engine.destroy();
    }
}
