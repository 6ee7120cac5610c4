package com.ads.sdk;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location checks of the weather lookup: whether the device can locate itself, and whether a pair
 * of coordinates is a real fix.
 */
public class GeoUtils {

    /** True when the GPS or the network location provider is on. */
    public static boolean isLocationEnabled(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        } catch (Exception e) {
            return false;
        }
    }

    /** True for coordinates within the earth's ranges, other than the unset 0/0. */
    public static boolean isValidLocation(Context context, double lon, double lat) {
        if (lon == 0.0 && lat == 0.0) {
            return false;
        }
        return lon >= -180.0 && lon <= 180.0 && lat >= -90.0 && lat <= 90.0;
    }
}
