// Stand-in for the Tencent street-view SDK's StreetViewPanorama (not served by any registry):
// keeps the position and the indoor-guidance switch the app sets; shows no panorama.
package com.tencent.tencentmap.streetviewsdk;

public class StreetViewPanorama {
    private double latitude;
    private double longitude;
    private boolean indoorGuidanceEnabled = true;

    public void setPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setIndoorGuidanceEnabled(boolean enabled) {
        this.indoorGuidanceEnabled = enabled;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
