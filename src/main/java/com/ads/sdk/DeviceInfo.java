package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.obvabex.common.net.NetworkUtils;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.Collections;

/**
 * Static helpers for device, network and formatting values. Every method first asks PatchProxy
 * whether a replacement exists, and returns the proxied result unchanged when isSupported is true.
 */
public class DeviceInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared, unsynchronized formatter used by formatFileSize. It is capped at one fraction digit
     * in the static block, so 1536 bytes gives "1.5KB".
     */
    public static NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Cached by getAndroidId. An empty value means not yet read, so a null or empty result from
     * Settings is read again on the next call.
     */
    public static String androidId = "";
    public static int screenHeight;
    public static int screenWidth;

    static {
        numberFormat.setMaximumFractionDigits(1);
    }

    /**
     * Rounds half up for positive dp. For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0,
     * which truncates to 28. Negative values round toward zero instead, because the cast
     * truncates.
     */
    public static int dpToPx(Context context, float dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Float(dp)}, null, changeQuickRedirect, true, 1444, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Returns the wlan0 address as colon-separated uppercase hex, for example "AA:BB:CC:DD:EE:FF".
     * Returns "" when that interface has no hardware address, and the fixed fallback when no wlan0
     * exists or enumeration throws.
     */
    public static String getMacAddress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1441, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    if (hardwareAddress == null) {
                        return "";
                    }
                    StringBuilder sb = new StringBuilder();
                    for (byte b : hardwareAddress) {
                        sb.append(String.format("%02X:", Byte.valueOf(b)));
                    }
                    // Drops the trailing colon left by the "%02X:" pattern. The guard covers an
                    // empty address array.
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Uses binary units, so a boundary such as 1048576 is 1024 * 1024. Zero returns "0" with no
     * unit. Negative sizes fall into the "B" branch. The float division loses precision on very
     * large longs, but only one decimal is shown.
     */
    public static String formatFileSize(long size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(size)}, null, changeQuickRedirect, true, 1445, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (size == 0) {
            return "0";
        }
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return numberFormat.format(((float) size) / 1024.0f) + "KB";
        } else if (size < 1073741824) {
            return numberFormat.format((((float) size) / 1024.0f) / 1024.0f) + "MB";
        } else {
            return numberFormat.format(((((float) size) / 1024.0f) / 1024.0f) / 1024.0f) + "GB";
        }
    }

    public static String getPackageNameFromApk(Context context, String apkPath) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, apkPath}, null, changeQuickRedirect, true, 1446, new Class[]{Context.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(apkPath)) {
            return "";
        }
        try {
            // Only packageName is read here. An unparsable archive yields null or an exception,
            // and both end as "".
            PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (packageArchiveInfo != null) {
                return packageArchiveInfo.packageName;
            }
        } catch (Exception unused) {
        }
        return "";
    }

    /**
     * Hex MD5 of the platform-default-charset bytes, 32 lowercase characters. Null or empty input
     * returns "" without hashing.
     */
    public static String md5(String text) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, null, changeQuickRedirect, true, 1452, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (TextUtils.isEmpty(text)) {
            return "";
        } else {
            try {
                String result = "";
                for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
                    // Masking with 255 turns a negative byte such as -1 into 255, giving "ff".
                    // Single-digit values are then left-padded, so 10 becomes "0a".
                    String hexString = Integer.toHexString(b & 255);
                    if (hexString.length() == 1) {
                        hexString = "0" + hexString;
                    }
                    result = result + hexString;
                }
                return result;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * A null context leaves the previous sizes in place. Width and height follow the current
     * rotation, so they swap when the device turns.
     */
    public static void initScreenSize(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1442, new Class[]{Context.class}, Void.TYPE).isSupported && context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = windowManager.getDefaultDisplay().getWidth();
            screenHeight = windowManager.getDefaultDisplay().getHeight();
        }
    }

    public static int getOrientation(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1443, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Landscape maps to 1. Every other value, including portrait and undefined, maps to 0.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 1 : 0;
    }

    public static String getNetworkType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1447, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Maps the NetworkUtils class code to a label: -2 to 5G, 2 to 2G, 3 to 3G, 4 to 4G, and
        // both 8 and 9 to WIFI. Any other code gives "UNKNOWN".
        byte networkClass = NetworkUtils.getNetworkClass(AppContext.getAppContext());
        return networkClass != -2 ? networkClass != 2 ? networkClass != 3 ? networkClass != 4 ? networkClass != 8 ? networkClass != 9 ? "UNKNOWN" : "WIFI" : "WIFI" : "4G" : "3G" : "2G" : "5G";
    }

    public static String getMimeType(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 1453, new Class[]{String.class}, String.class);
        // Can return null when the URL has no extension or the extension is not in the platform
        // MIME map.
        return proxy.isSupported ? (String) proxy.result : MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
    }

    public static String getIpAddress() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1448, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        try {
            int ipAddress = ((WifiManager) AppContext.getApplication().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
            return (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
        } catch (Exception unused) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1449, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.System.getString(context.getContentResolver(), "android_id");
        }
        return androidId;
    }

    public static String getMacMd5() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1450, new Class[0], String.class);
        // Hashes the address with colons removed. The fallback address therefore always produces
        // the same hash.
        return proxy.isSupported ? (String) proxy.result : md5(getMacAddress().replace(":", ""));
    }

    public static String getMd5OfChannel(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 1451, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An empty or null channel returns "" rather than the hash of an empty string.
        String channel = ChannelUtils.getChannelName(context);
        return !TextUtils.isEmpty(channel) ? md5(channel) : "";
    }
}
