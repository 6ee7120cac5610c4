package com.ads.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.bytedance.applog.AppLog;

/**
 * The device fields that the content feed's requests carry.
 */
public class FeedDeviceInfo {

    /** The content SDK's device id, which AppLog keeps. */
    public static String getDeviceId() {
        return AppLog.getDid();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The Android id, or "" when it can't be read. */
    public static String getOpenUdid() {
        try {
            String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The subscriber id, or "" when there is none or the app may not read it. */
    public static String getImsi() {
        try {
            TelephonyManager manager = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = manager != null ? manager.getSubscriberId() : null;
            return imsi != null ? imsi : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** 1 for a tablet (a large or bigger screen), 0 for a phone. */
    public static int getDeviceType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
    }
}
