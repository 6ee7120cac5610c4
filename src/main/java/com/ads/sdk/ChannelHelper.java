package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.obvabex.common.net.NetworkUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelHelper {
    public static String cachedDeviceInfo = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String currentTimestamp() {
        // Returns the patched result when a hot patch is installed for this method; otherwise the
        // body below runs. Every method in this class follows the same pattern.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1399, new Class[0], String.class);
        // Produces 14 digits (year, month, day, hour, minute, second) with no separators, in the
        // default time zone. Locale.US keeps the digits ASCII on every device locale.
        return proxy.isSupported ? (String) proxy.result : new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * Builds the device JSON once and caches it for the life of the process. The method is
     * synchronized so concurrent first calls do not build it twice.
     */
    public static synchronized String buildDeviceInfo(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1396, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (!TextUtils.isEmpty(cachedDeviceInfo)) {
            return cachedDeviceInfo;
        } else {
            if (context == null) {
                // A null context returns "" and caches nothing, so a later call with a real
                // context still builds the JSON.
                return "";
            }
            JSONObject deviceInfo = new JSONObject();
            String limitAdTracking = "0";
            try {
                // putOpt silently drops a key whose value is null, so a missing field is absent
                // from the JSON rather than set to null.
                deviceInfo.putOpt("aaid", AdUtils.getDeviceId(context));
                deviceInfo.putOpt("clientId", AppContext.getAppId());
                if (AdvertisingIdClient.limitAdTracking) {
                    limitAdTracking = "1";
                }
                deviceInfo.putOpt("isLimitadTracking", limitAdTracking);
                deviceInfo.putOpt("productTag", AppContext.getExperimentKeys());
                deviceInfo.putOpt("osType", "1");
                deviceInfo.putOpt("channelId", AppContext.getDeviceId());
                deviceInfo.putOpt("versionCode", AppContext.getVersionCode());
                deviceInfo.putOpt("versionName", AppContext.getProcessName());
                deviceInfo.putOpt("sdk", Build.VERSION.SDK_INT);
                // Sent as the string "41", not a number.
                deviceInfo.putOpt("adsdkversion", String.valueOf(41));
                // Null for apps with no recorded installer, in which case the key is omitted.
                deviceInfo.putOpt("installSource", getInstallSource(context));
                deviceInfo.putOpt("model", Build.MODEL);
                deviceInfo.putOpt("manufacturer", Build.MANUFACTURER);
                deviceInfo.putOpt("screenWidth", getScreenWidth(context));
                deviceInfo.putOpt("screenHeight", getScreenHeight(context));
                deviceInfo.putOpt("screenDpi", getScreenDpi(context));
                deviceInfo.putOpt("os", Build.VERSION.RELEASE);
                deviceInfo.putOpt("carrier", CarrierInfo.readNetworkOperator(context));
                deviceInfo.putOpt("ccode", SimRegionChannel.getChannel(context));
                deviceInfo.putOpt("locale", getLocale());
                deviceInfo.putOpt("installTime", getInstallTime(context));
                deviceInfo.putOpt("updateTime", getUpdateTime(context));
            } catch (JSONException ignored) {
            }
            String result = deviceInfo.toString();
            cachedDeviceInfo = result;
            return result;
        }
    }

    public static String getTimeZoneOffset() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1400, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // String form of the zone offset in minutes.
        return "" + TimeZoneUtils.getZoneOffset(TimeUnit.MINUTES);
    }

    public static String getNetworkType(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1398, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Maps the connection type code to the reported value; any other code reports "0"
        byte networkType = NetworkUtils.getNetworkType(context);
        // 9→"9", 2→"1", 3→"2", 4→"3", 5→"4"; every other code gives "0".
        return networkType != 9 ? networkType != 2 ? networkType != 3 ? networkType != 4 ? networkType != 5 ? "0" : "4" : "3" : "2" : "1" : "9";
    }

    public static String getLocale() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1411, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : Locale.getDefault().toString();
    }

    public static String getPackageName(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1403, new Class[]{Context.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : context.getPackageName();
    }

    public static String getInstallSource(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1404, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            // Any failure is reported as "", unlike a missing installer, which returns null.
            return context.getPackageManager().getInstallerPackageName(context.getPackageName());
        } catch (Exception ignored) {
            return "";
        }
    }

    public static String getScreenWidth(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1406, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "" + context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getScreenHeight(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1407, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "" + context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getScreenDpi(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1408, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "" + context.getResources().getDisplayMetrics().densityDpi;
    }

    public static boolean isDebugMode() {
        return false;
    }

    /**
     * Returned as the decimal string of the time value.
     */
    public static String getInstallTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1412, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "" + ApkUtils.getPackageFirstInstallTime(context, context.getPackageName());
    }

    public static String getUpdateTime(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1413, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "" + ApkUtils.getPackageLastUpdateTime(context, context.getPackageName());
    }

    public static String getDeviceId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1414, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String deviceId = null;
        // Without the permission the device id is never requested.
        if (ActivityCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            try {
                // Exceptions thrown by the telephony call are swallowed, so the method only ever
                // returns an id or "".
                deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (Exception ignored) {
            }
        }
        return deviceId == null ? "" : deviceId;
    }
}
