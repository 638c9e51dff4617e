package com.eldero.android.jssdklib;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base of the app's Cordova plug-ins: a plug-in either answers through the CallbackContext form of
 * execute or, without one, through execute(action, args).
 */
public abstract class BaseCordovaPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        return execute(action, args);
    }

    /** @return false when the action is unknown. */
    protected abstract boolean execute(String action, JSONArray args) throws JSONException;
}
