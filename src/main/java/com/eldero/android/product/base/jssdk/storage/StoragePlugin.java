/*
 * Exposes setItem, getItem and removeItem to JavaScript by passing the first argument as the key,
 * and the second as the value for setItem, to r with the activity as context. Only getItem
 * replies: it casts r.b's result to String, passing an empty string as the default. Any other
 * action returns false.
 */
package com.eldero.android.product.base.jssdk.storage;

import com.eldero.android.platform.c.r;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class StoragePlugin extends CordovaPlugin {
	private CallbackContext callbackContext;
	@Override
	public boolean execute(String action, JSONArray args,
			CallbackContext callbackContext) throws JSONException {
		this.callbackContext=callbackContext;
		if("setItem".equals(action)){
			setItem(args.getString(0),args.get(1));
		}else if("getItem".equals(action)){
			getItem(args.getString(0));
		}else if("removeItem".equals(action)){
			removeItem(args.getString(0));
		}else{
			return false;
		}
		return true;
	}
	
	
	private void setItem(String key, Object value) {
		r.a(cordova.getActivity(), key, value);
	}
	
	private void getItem(String key) {
		String ss=(String) r.b(cordova.getActivity(), key, "");
		callbackContext.success(ss);
	}
	
	private void removeItem(String key) {
		r.a(cordova.getActivity(), key);
	}

}
