// Stand-in for the Alipay face-verification SDK's service (com.alipay.mobile.android.verify.sdk.interfaces.IService).
package com.alipay.mobile.android.verify.sdk.interfaces;

import android.app.Activity;

import java.util.Map;

public interface IService {
    void startService(Activity activity, Map<String, String> requestInfo, ICallback callback);
}
