package com.privonia.modules.loaded.jsapi;

/**
 * Great-circle distance between two points.
 */
public class GetDistanceUtils {
    private static final double EARTH_RADIUS = 6378.137;

    /** Kilometres between (lng1, lat1) and (lng2, lat2), degrees in. */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double rad1 = Math.toRadians(lat1);
        double rad2 = Math.toRadians(lat2);
        double a = rad1 - rad2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(rad1) * Math.cos(rad2) * Math.pow(Math.sin(b / 2), 2)));
        return Math.round(s * EARTH_RADIUS * 10000) / 10000.0;
    }
}
