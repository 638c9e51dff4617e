/*
 * Converts a GCJ-02 latitude and longitude to BD-09 with a closed-form offset: it adds small sine
 * and cosine corrections to the point's radius and angle, then shifts the result by fixed amounts.
 */
package com.eldero.android.product.utils;

/**
 * Coordinate conversion between map systems: GCJ-02 (AMap / Tencent) to BD-09 (Baidu).
 */
public class PositionUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static Gps gcj02_To_Bd09(Double gg_lat, Double gg_lon) {
        // Unboxing the Double arguments throws NullPointerException when either is null.
        double x = gg_lon;
        double y = gg_lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bdLon = z * Math.cos(theta) + 0.0065;
        double bdLat = z * Math.sin(theta) + 0.006;
        // The result is passed latitude first, in the order the Gps constructor takes.
        return new Gps(bdLat, bdLon);
    }

    public static class Gps {
        private final double wgLat;
        private final double wgLon;

        public Gps(double wgLat, double wgLon) {
            this.wgLat = wgLat;
            this.wgLon = wgLon;
        }

        public double getWgLat() {
            return wgLat;
        }

        public double getWgLon() {
            return wgLon;
        }
    }
}
