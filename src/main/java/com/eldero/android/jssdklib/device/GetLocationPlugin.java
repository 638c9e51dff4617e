/*
 * Cordova plugin that reports either the device's current position with address fields or the
 * distance from that position to a target given as "lat,lon". execute stores the callback, mode
 * and target in fields, binds a new AMapLocationUtils to the main-thread handler, then asks for
 * coarse location permission on the UI thread. onActivityResult starts location once the
 * permission result matches, and the handler stops location and answers the stored callback.
 * Because type, poi and mCallbackContext are overwritten on every call, a second call made before
 * the first result arrives takes over that result.
 */
package com.eldero.android.jssdklib.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldero.android.complat.jpaas.ConstantNew;
import com.eldero.android.complat.utils.AMapLocationUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.PermissionConfig;
import com.eldero.android.utils.PermissonUtils;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位，地理位置等功能类
 */
public class GetLocationPlugin extends CordovaPlugin {
    /**
     * Recreated on each execute call, so the handler and onActivityResult always act on the
     * instance made last.
     */
    private AMapLocationUtils getLocationUtil;
    private String type;//0获取定位 1计算距离
    private String poi;//目标经纬度
    /**
     * Passed as the "next" tag with the permission request and compared in onActivityResult, so
     * only a result carrying this tag starts location.
     */
    private String nextName = "getLocation";
    protected CallbackContext mCallbackContext;
    private Disposable mDisposable;
    /**
     * Two decimals and at least one integer digit, e.g. 12.3 becomes "12.30" and 0.5 becomes
     * "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");


    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        // With the device feature flag off, only a toast shows and no callback is ever answered,
        // yet true is returned so Cordova treats the action as handled.
        if (!ConstantNew.GOT_DEVICE_PLUGIN) {
            ToastUtils.showShort("设备能力组件未被开启");
            return true;
        }
        mCallbackContext = callbackContext;
        // The handler field is initialised with the object, so it already exists when passed here.
        getLocationUtil = new AMapLocationUtils(handler);
        if ("getLocation".equals(action)) {
            type = "0";
            poi = "";
            cordova.getActivity().runOnUiThread(()-> getLocation());
        } else if ("getDistance".equals(action)) {
            type = "1";
            // Throws JSONException out of execute when args is empty; the target is parsed only
            // after a position arrives.
            poi = args.getString(0);
            cordova.getActivity().runOnUiThread(()-> getLocation());
        }
        // Unrecognised actions also return true without answering the callback.
        return true;
    }

    /**
     * Bound to the main looper, so handleMessage and the callbacks it sends run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //定位超时
                case AMapLocationUtils.LOCATION_FAIL:
                    //停止定位
                    getLocationUtil.stopLocation();
                    mCallbackContext.error("定位超时");
                    break;
                //定位成功
                case AMapLocationUtils.LOCATION_SUCCESS:
                    //停止定位
                    getLocationUtil.stopLocation();
                    Bundle bundle = msg.getData();
                    try {
                        // type is read when the result arrives, so it reflects the latest execute
                        // call, not the one that started location.
                        if ("0".equals(type)) {
                            JSONObject obj = new JSONObject();
                            // Keys missing from the bundle fall back to 0 or an empty string
                            // instead of failing.
                            obj.put("latitude", bundle.getDouble("latitude", 0));
                            obj.put("longitude", bundle.getDouble("longitude", 0));
                            obj.put("detailAddress", bundle.getString("addrStr", ""));
                            obj.put("province", bundle.getString("province", ""));
                            obj.put("cityName", bundle.getString("city", ""));
                            obj.put("region", bundle.getString("district", ""));
                            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, obj);
                            mCallbackContext.sendPluginResult(pluginResult);
                        } else {
                            double lat = bundle.getDouble("latitude", 0);
                            double lon = bundle.getDouble("longitude", 0);
                            // Example: poi "30.25,120.16" gives lat2 30.25 and lon2 120.16. A
                            // target without a comma is rejected. A part that is missing or is
                            // not a number is rejected by the catch below.
                            if (poi.contains(",")) {
                                String[] split = poi.split(",");
                                double lat2 = Double.parseDouble(split[0]);
                                double lon2 = Double.parseDouble(split[1]);
                                // Target coordinates are passed first and the current position
                                // second; the result is formatted with df and suffixed, e.g. 12.3
                                // becomes "12.30km".
                                double distance = getLocationUtil.compusedistance(lat2, lon2, lat, lon);
                                mCallbackContext.success(df.format(distance) + "km");
                            } else {
                                mCallbackContext.error("目标经纬度有误");
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException from put is only logged, so the callback gets no answer.
                        e.printStackTrace();
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        mCallbackContext.error("目标经纬度有误");
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still null when execute returned early on the feature flag.
        if (getLocationUtil != null) {
            getLocationUtil.destroyLocation();
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * 位置、计算两点距离
     */
    private void getLocation() {

        // Only coarse location is requested.
        ArrayList<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The outcome comes back through onActivityResult, tagged with nextName.
        PermissonUtils.requestPermissionByCordovaForResult(cordova, this, list, nextName, "应用推荐、地图服务导航功能");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location starts only for request code 777 with RESULT_OK and a "next" extra equal to
        // nextName. On denial a toast is shown and the callback receives an error.
        if (requestCode == PermissionConfig.REQUEST_CODE_PERMISSION_CORDOVA){
            if (resultCode == Activity.RESULT_OK){
                String next = data.getStringExtra("next");
                if (nextName.equals(next)){
                    // The position is delivered later to the handler as a LOCATION_SUCCESS or
                    // LOCATION_FAIL message.
                    getLocationUtil.startLocation();
                }
            }else {
                ToastUtils.showShort("您已拒绝权限，无法使用定位组件");
                mCallbackContext.error("您已拒绝权限，无法使用定位组件");
            }
        }
    }
}
