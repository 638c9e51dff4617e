// Stand-in for the Weex SDK's com.taobao.weex.appfram.storage.IWXStorageAdapter (Weex is not served):
// the key-value store behind a page's storage, got from WXSDKEngine.getIWXStorageAdapter. Each answer is
// a map with "result" ("success" or "failed") and "data" (the value, or "undefined" when there is none).
package com.taobao.weex.appfram.storage;

import java.util.Map;

public interface IWXStorageAdapter {
    void setItem(String key, String value, OnResultReceivedListener listener);

    void getItem(String key, OnResultReceivedListener listener);

    void removeItem(String key, OnResultReceivedListener listener);

    interface OnResultReceivedListener {
        void onReceived(Map<String, Object> data);
    }
}
