package com.zenlenix.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DeviceIdUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DeviceIdUtils() {
    }

    /**
     * Returns "" without READ_PHONE_STATE or on any exception; with the permission granted the
     * value is whatever getDeviceId returns, which may be null.
     */
    public static String getImei(Context context) {
        String defaultValue = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 36453, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            try {
                TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                int permissionState = ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE");
                if (permissionState == PackageManager.PERMISSION_GRANTED) {
                    return telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
                return defaultValue;
            }

            return defaultValue;
        }
    }

    /**
     * Returns "" only when the lookup throws; a missing setting can still come back as null.
     */
    public static String getAndroidId(Context context) {
        String defaultValue = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 36454, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            String androidId;
            try {
                androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            } catch (Exception e) {
                androidId = defaultValue;
            }

            return androidId;
        }
    }
}
