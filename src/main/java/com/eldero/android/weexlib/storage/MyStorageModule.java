/*
 * Forwards JS storage calls to the storage adapter held by the Weex engine and passes the
 * adapter's result map straight to the JS callback. Each method looks the adapter up at call time;
 * when none is set it replies at once with a failed map and makes no adapter call.
 */
package com.eldero.android.weexlib.storage;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.appfram.storage.IWXStorageAdapter;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Weex 标准 "storage" 模块：setItem/getItem/removeItem 经引擎的存储适配器，回调得到
 * {result: "success"|"failed", data}。
 */
public class MyStorageModule extends WXModule {

    @JSMethod
    public void setItem(String key, String value, JSCallback callback) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        if (adapter == null) {
            failed(callback);
            return;
        }
        // The adapter's listener receives its own result map, which is handed to JS unchanged.
        adapter.setItem(key, value, data -> invoke(callback, data));
    }

    @JSMethod
    public void getItem(String key, JSCallback callback) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        if (adapter == null) {
            failed(callback);
            return;
        }
        adapter.getItem(key, data -> invoke(callback, data));
    }

    @JSMethod
    public void removeItem(String key, JSCallback callback) {
        IWXStorageAdapter adapter = WXSDKEngine.getIWXStorageAdapter();
        if (adapter == null) {
            failed(callback);
            return;
        }
        adapter.removeItem(key, data -> invoke(callback, data));
    }

    /**
     * Null callbacks are allowed; the result is then dropped.
     */
    private void invoke(JSCallback callback, Map<String, Object> data) {
        if (callback != null) {
            callback.invoke(data);
        }
    }

    private void failed(JSCallback callback) {
        Map<String, Object> data = new HashMap<>();
        data.put("result", "failed");
        // data is the literal string "undefined" rather than null.
        data.put("data", "undefined");
        invoke(callback, data);
    }
}
