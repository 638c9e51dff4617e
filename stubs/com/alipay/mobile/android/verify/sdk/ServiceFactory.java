// Stand-in for the Alipay face-verification SDK entry (com.alipay.mobile.android.verify.sdk.ServiceFactory):
// no Alipay app, camera or Alipay servers here, so every verification ends as cancelled by the user
// (resultStatus 6001); a face check never passes by itself.
package com.alipay.mobile.android.verify.sdk;

import com.alipay.mobile.android.verify.sdk.interfaces.IService;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    public static final String STATUS_CANCELLED = "6001";

    private static final IService SERVICE = (activity, requestInfo, callback) -> {
        Map<String, String> response = new HashMap<>();
        response.put("resultStatus", STATUS_CANCELLED);
        callback.onResponse(response);
    };

    public static IService build() {
        return SERVICE;
    }
}
