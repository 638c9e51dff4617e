// Stand-in for the CCB SDK's init and H5 listener (com.ccbsdk.api.SDKInitListener).
package com.ccbsdk.api;

import java.util.Map;

public interface SDKInitListener {
    void onSuccess(String successInfo);

    void onFailed(String failedInfo);

    void invokeOtherSDKWithHandle(String eventId, String fromH5params, ResponseThirdSDKListener listener);

    void invokeOtherSDKWithHandle(String pdId, String scnId, String backColor, Map<Object, Object> h5ParamsMap);

    void onReceiveH5Result(String h5Data);
}
