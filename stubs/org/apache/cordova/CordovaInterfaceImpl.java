// Stand-in for org.apache.cordova.CordovaInterfaceImpl of the maker's patched Cordova (not served):
// the CordovaInterface of a host Activity; routes activity and permission results to the plug-in
// that asked for them.
package org.apache.cordova;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CordovaInterfaceImpl implements CordovaInterface {
    private static final String TAG = "CordovaInterfaceImpl";
    private static final String CALLBACK_SERVICE = "callbackService";

    protected final Activity activity;
    protected final ExecutorService threadPool;
    protected PluginManager pluginManager;
    protected CordovaPlugin activityResultCallback;
    /** Service of the plug-in awaiting a result when the activity was recreated. */
    protected String initCallbackService;
    private CordovaPlugin permissionResultCallback;
    private int permissionRequestCode;

    public CordovaInterfaceImpl(Activity activity) {
        this.activity = activity;
        this.threadPool = Executors.newCachedThreadPool();
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
        setActivityResultCallback(command);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {
        // Cordova first reports RESULT_CANCELED to a plug-in still waiting here; this stub just
        // replaces it, so that plug-in never gets a result.
        activityResultCallback = plugin;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Object onMessage(String id, Object data) {
        if ("exit".equals(id)) {
            activity.finish();
        }
        return null;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }

    @Override
    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
        requestPermissions(plugin, requestCode, new String[]{permission});
    }

    @Override
    public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
        // Only one pending request: a second call replaces the waiting plug-in and code, where
        // Cordova keeps each request mapped to its own plug-in.
        permissionResultCallback = plugin;
        permissionRequestCode = requestCode;
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) throws JSONException {
        CordovaPlugin callback = permissionResultCallback;
        if (callback != null && requestCode == permissionRequestCode) {
            permissionResultCallback = null;
            callback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /** @return whether a plug-in took the result. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        CordovaPlugin callback = activityResultCallback;
        if (callback == null && initCallbackService != null && pluginManager != null) {
            callback = pluginManager.getPlugin(initCallbackService);
        }
        // Unlike Cordova, which keeps a result that arrives before onCordovaInit and delivers it
        // then, this stub drops it.
        initCallbackService = null;
        activityResultCallback = null;
        if (callback == null) {
            Log.w(TAG, "Got an activity result, but no plugin was registered to receive it.");
            return false;
        }
        callback.onActivityResult(requestCode, resultCode, intent);
        return true;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (activityResultCallback != null) {
            outState.putString(CALLBACK_SERVICE, activityResultCallback.getServiceName());
        }
    }

    public void restoreInstanceState(Bundle savedInstanceState) {
        initCallbackService = savedInstanceState.getString(CALLBACK_SERVICE);
    }

    /** The web view is set up: results from now on can reach its plug-ins. */
    public void onCordovaInit(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }
}
