// Stand-in for the AMap location SDK (com.amap.api:location, not served here). It reports the
// location that Android's LocationManager gives (last known fix, else the next update of an
// enabled provider), with address parts from Geocoder where one is present; no AMap servers.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = () -> fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "定位超时");

    /** The privacy notice was shown; nothing is sent anywhere, so there is nothing to record. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    /**
     * Consent is not recorded, and the constructor below never refuses; in AMap's SDK, making a
     * client before agreement fails with an exception.
     */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location service");
            return;
        }
        started = true;
        try {
            Location best = null;
            for (String provider : lm.getProviders(true)) {
                Location last = lm.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            if (best != null) {
                deliver(best);
                if (option.isOnceLocation()) {
                    return;
                }
            }
            List<String> providers = lm.getProviders(true);
            if (providers.isEmpty()) {
                fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider enabled");
                return;
            }
            for (String provider : providers) {
                lm.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
            }
            // The option's HTTP time-out serves here as the wait for a fix from LocationManager;
            // AMap applies it to its network requests.
            handler.postDelayed(timeout, option.getHttpTimeOut());
        } catch (SecurityException e) {
            fail(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(timeout);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            lm.removeUpdates(updates);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        handler.removeCallbacks(timeout);
        if (option.isOnceLocation()) {
            stopLocation();
        }
        // Coordinates pass through as Android reports them (WGS-84), with no conversion to the
        // GCJ-02 coordinates AMap reports within China.
        AMapLocation result = new AMapLocation(location);
        fillAddress(result);
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private void fail(int code, String info) {
        stopLocation();
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(code, info));
        }
    }

    @SuppressWarnings("deprecation")
    private void fillAddress(AMapLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list != null && !list.isEmpty()) {
                Address a = list.get(0);
                location.setAddressParts(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "",
                        a.getAdminArea(), a.getLocality(), a.getSubLocality());
            }
        } catch (Exception e) {
            // no address: the fix is reported without one
        }
    }
}
