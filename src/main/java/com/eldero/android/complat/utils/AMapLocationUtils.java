/*
 * Wraps an AMap location client set up for a single fix. The caller builds it with a Handler and
 * calls startLocation, and the result arrives as a Message sent by onLocationChanged. stopLocation
 * and destroyLocation end the client; after destroyLocation the client is gone, and start and stop
 * do nothing. compusedistance is a separate haversine helper that uses no client state.
 */
package com.eldero.android.complat.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * One location fix for a screen or plugin, reported to its handler: what 456 with a bundle of
 * latitude, longitude, addrStr, province, city and district, or what 123 when locating fails.
 */
public class AMapLocationUtils {

    public static final int LOCATION_FAIL = 123;
    public static final int LOCATION_SUCCESS = 456;

    private static final double EARTH_RADIUS = 6378.137;

    private final Handler mHandler;
    private AMapLocationClient mLocationClient;

    public AMapLocationUtils(Handler handler) {
        mHandler = handler;
        mLocationClient = new AMapLocationClient(UtilsInit.getApp());
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Once-location mode asks for a single fix per startLocation; 20000 is the value given for
        // the option's HTTP timeout.
        option.setOnceLocation(true);
        option.setHttpTimeOut(20000);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(this::onLocationChanged);
    }

    private void onLocationChanged(AMapLocation location) {
        // With no handler, the result is dropped.
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        // An error code of 0 marks a good fix; any other code, or a null location, sends
        // LOCATION_FAIL with no bundle.
        if (location != null && location.getErrorCode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putDouble("latitude", location.getLatitude());
            bundle.putDouble("longitude", location.getLongitude());
            bundle.putString("addrStr", location.getAddress());
            bundle.putString("province", location.getProvince());
            bundle.putString("city", location.getCity());
            bundle.putString("district", location.getDistrict());
            msg.what = LOCATION_SUCCESS;
            msg.setData(bundle);
        } else {
            msg.what = LOCATION_FAIL;
        }
        mHandler.sendMessage(msg);
    }

    public void startLocation() {
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    public void stopLocation() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    public void destroyLocation() {
        if (mLocationClient != null) {
            // Nulling the client makes later start, stop and destroy calls do nothing.
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /** Great-circle distance in km between two points given in degrees. */
    public double compusedistance(double lat1, double lng1, double lat2, double lng2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Haversine formula: e.g. from (0, 0) to (0, 1), b is 0.017453 rad, s = 2·asin(sin
        // 0.0087266) = 0.017453, and 0.017453 × 6378.137 ≈ 111.32 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
