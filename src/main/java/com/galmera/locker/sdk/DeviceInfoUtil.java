package com.galmera.locker.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

/**
 * 读取设备标识
 */
public class DeviceInfoUtil {
    /**
     * Returns an empty string when READ_PHONE_STATE is not granted or the lookup throws.
     */
    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                return tm.getDeviceId();
            } else {
                return "";
            }
        } catch (Exception ex) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        try {
            // Reads the ANDROID_ID key through Settings.System; any failure yields an empty
            // string.
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        } catch (Exception ex) {
            return "";
        }
    }
}
