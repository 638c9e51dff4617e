// Stand-in for the CCB SDK's reply channel to its H5 page (com.ccbsdk.api.ResponseThirdSDKListener).
package com.ccbsdk.api;

public interface ResponseThirdSDKListener {
    void onRespSDKWithHandle(String result);
}
