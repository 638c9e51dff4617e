/*
 * Answers Weex JavaScript queries about the device: an id from ConstantNew.ANDROID_ID, the network
 * type from NetworkUtils, Build.MODEL, and the fixed string "android". Each method replies
 * synchronously through the private success helper, which does nothing when the callback is null.
 */
package com.eldero.android.weexlib.device;

import android.annotation.SuppressLint;
import android.os.Build;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.NetworkUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * Every method answers through ElderoCallback.success with a short label as its description.
 */
@SuppressLint("HardwareIds")
public class DeviceModule extends WXModule {

    @JSMethod
    public void deviceUUID(JSCallback mCallback) {
        // Without a context, this returns before replying, so the JavaScript callback is never
        // invoked for this call.
        if (mWXSDKInstance.getContext() == null) {
            return;
        }
        String uuid="";
        // If reading the id throws an Exception, uuid keeps its empty default and the call still
        // replies successfully.
        try {
            uuid = ConstantNew.ANDROID_ID;
        } catch (Exception ignored) {
        }
        success(uuid, "设备uuid", mCallback);

    }


    @JSMethod
    public void networkStatus(JSCallback mCallback) {
        success(NetworkUtils.getNetworkType(), "网络状态", mCallback);

    }

    @JSMethod
    public void deviceModel(JSCallback mCallback) {
        success(Build.MODEL, "设备型号", mCallback);

    }

    @JSMethod
    public void deviceType(JSCallback mCallback) {
        success("android", "设备型号", mCallback);

    }

    private void success(Object data, String des, JSCallback callback) {
        if (callback != null) {
            callback.invoke(ElderoCallback.success(data, des));
        }
    }
}
