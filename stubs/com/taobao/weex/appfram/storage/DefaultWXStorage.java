// Stand-in for the Weex SDK's default storage (Weex is not served): IWXStorageAdapter kept in the
// app's SharedPreferences file "weex_storage". Listeners are answered at once, on the calling thread.
package com.taobao.weex.appfram.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class DefaultWXStorage implements IWXStorageAdapter {
    private final SharedPreferences mPrefs;

    public DefaultWXStorage(Context context) {
        // Items live in the SharedPreferences file here, unlike the Weex SDK's default storage,
        // which keeps them in an SQLite database.
        mPrefs = context.getSharedPreferences("weex_storage", Context.MODE_PRIVATE);
    }

    @Override
    public void setItem(String key, String value, OnResultReceivedListener listener) {
        boolean ok = key != null && value != null && mPrefs.edit().putString(key, value).commit();
        answer(listener, ok, "undefined");
    }

    @Override
    public void getItem(String key, OnResultReceivedListener listener) {
        String value = key == null ? null : mPrefs.getString(key, null);
        answer(listener, value != null, value == null ? "undefined" : value);
    }

    @Override
    public void removeItem(String key, OnResultReceivedListener listener) {
        boolean ok = key != null && mPrefs.edit().remove(key).commit();
        answer(listener, ok, "undefined");
    }

    private static void answer(OnResultReceivedListener listener, boolean ok, String data) {
        if (listener == null) {
            return;
        }
        Map<String, Object> result = new HashMap<>();
        result.put("result", ok ? "success" : "failed");
        result.put("data", data);
        listener.onReceived(result);
    }
}
