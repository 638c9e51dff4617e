/*
 * Gives Weex JavaScript either the current location with address fields, or the distance from the
 * current position to a given point. Both entry points record the reply mode in type and the
 * callback in mCallback, then call getLocation. getLocation replaces any earlier AMapLocationUtils
 * with a new one that reports to handler, and starts it after coarse-location permission is
 * granted. The handler runs on the main looper; it stops location and then replies with an error
 * on failure or with the result on success. The state is per instance, so a second request before
 * the first finishes redirects the reply to the newer callback and mode.
 */
package com.eldero.android.weexlib.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.complat.utils.AMapLocationUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.ElderoCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetLocationModule extends WXModule {

    /**
     * Recreated on every request and destroyed before it is replaced, so at most one location
     * client is alive per module.
     */
    private AMapLocationUtils getLocationUtil;
    /**
     * Target point set by distance and read only in the distance branch of the handler.
     */
    private double latitude;
    private double longitude;
    /**
     * "0" selects the address reply. Any other value, including the "1" set by distance, selects
     * the distance reply.
     */
    private String type;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AMapLocationUtils.LOCATION_FAIL:
                    if (getLocationUtil != null) {
                        getLocationUtil.stopLocation();
                    }
                    if (mCallback != null) {
                        mCallback.invoke(ElderoCallback.error("定位超时"));
                    }
                    break;
                case AMapLocationUtils.LOCATION_SUCCESS:
                    if (getLocationUtil != null) {
                        getLocationUtil.stopLocation();
                    }
                    Bundle data = msg.getData();
                    if ("0".equals(type)) {
                        Map<String, Object> map = new HashMap<>();
                        // Bundle defaults make missing fields come back as 0 or an empty string
                        // instead of being dropped from the map.
                        map.put("latitude", data.getDouble("latitude", 0));
                        map.put("longitude", data.getDouble("longitude", 0));
                        map.put("detailAddres", data.getString("addrStr", ""));
                        map.put("province", data.getString("province", ""));
                        map.put("cityName", data.getString("city", ""));
                        map.put("region", data.getString("district", ""));
                        if (mCallback != null) {
                            mCallback.invoke(ElderoCallback.success(map, "定位成功！"));
                        }
                    } else {
                        double latituded = data.getDouble("latitude", 0);
                        double longituded = data.getDouble("longitude", 0);
                        // The stored target comes first and the new position second.
                        // getLocationUtil is non-null here because only its own handler receives
                        // these messages.
                        double distance = getLocationUtil.compusedistance(latitude, longitude, latituded, longituded);
                        if (mCallback != null) {
                            // The pattern "######0.00" always gives two decimals and at least one
                            // integer digit. For example, 12.3 becomes "12.30km" and 0.5 becomes
                            // "0.50km".
                            mCallback.invoke(ElderoCallback.success(df.format(distance) + "km", "定位成功！"));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private JSCallback mCallback;

    /**
     * Used only to format the distance reply.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        // Disposing ends the permission subscription, so a grant that arrives after the activity
        // is destroyed does not start location.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @JSMethod
    public void currentLoaction(JSCallback mCallback) {
        type = "0";
        this.mCallback = mCallback;
        getLocation();
    }

    @JSMethod
    public void distance(String params, JSCallback mCallback) throws JSONException {
        type = "1";
        this.mCallback = mCallback;
        JSONObject jsonObject = new JSONObject(params);
        // optDouble returns NaN when a field is missing or not numeric, and NaN would then reach
        // the distance calculation.
        latitude = jsonObject.optDouble("latitude");
        longitude = jsonObject.optDouble("longitude");
        getLocation();
    }

    private Disposable mDisposable;

    private void getLocation() {
        // Destroying the old client first stops it from sending more messages to the shared
        // handler alongside the new one.
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        getLocationUtil = new AMapLocationUtils(handler);
        // If the context is not an Activity, no permission is requested and location never starts,
        // so the callback gets no reply.
        if (mWXSDKInstance.getContext() instanceof Activity) {
            Activity activity = (Activity) mWXSDKInstance.getContext();
            RxPermissions rxPermissions = new RxPermissions(activity);
            // Only coarse location is requested. If it is denied, the user sees a toast and the JS
            // callback gets an error reply.
            mDisposable = rxPermissions
                    .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        // startLocation runs only after the grant. Its result arrives later as a
                        // handler message, not in this lambda.
                        if (granted) {
                            getLocationUtil.startLocation();
                        } else {
                            ToastUtils.showShort("您已拒绝权限，无法使用定位组件");
                            if (mCallback != null) {
                                mCallback.invoke(ElderoCallback.error("您已拒绝权限，无法使用定位组件"));
                            }
                        }
                    });
        }
    }

}
