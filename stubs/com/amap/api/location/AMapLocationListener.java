// Stand-in for the AMap location SDK (com.amap.api:location, not served here): the listener of
// AMapLocationClient, as AMapLocationUtils uses it.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
