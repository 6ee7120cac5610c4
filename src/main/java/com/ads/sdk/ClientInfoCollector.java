package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.os.LocaleListCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import org.obvabex.common.net.NetworkUtils;
import org.galsatia.BitFlags;

/**
 * Builds the device, app and network sections of ClientInfo. Most fields are gated by bits in the
 * request's policy flags.
 */
public class ClientInfoCollector {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ClientInfo collectInfo(Context context, ContextRequest contextRequest) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, contextRequest}, null, changeQuickRedirect, true, 14782, new Class[]{Context.class, ContextRequest.class}, ClientInfo.class);
        if (proxyResult.isSupported) {
            return (ClientInfo) proxyResult.result;
        }
        // The app section can be null when package info for this app cannot be read.
        ClientInfo.DeviceInfo buildDeviceInfo = buildDeviceInfo(context, contextRequest, null);
        ClientInfo.AppInfo buildAppInfo = buildAppInfo(context, contextRequest, null);
        ClientInfo.NetInfo buildNetInfo = buildNetInfo(context, contextRequest, null);
        return new ClientInfo(buildDeviceInfo, buildAppInfo, buildNetInfo);
    }

    private static ClientInfo.AppInfo buildAppInfo(Context context, ContextRequest contextRequest, Properties properties) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, contextRequest, properties}, null, changeQuickRedirect, true, 14783, new Class[]{Context.class, ContextRequest.class, Properties.class}, ClientInfo.AppInfo.class);
        if (proxyResult.isSupported) {
            return (ClientInfo.AppInfo) proxyResult.result;
        }
        BitFlags flags = contextRequest.getPolicy();
        String channel = contextRequest.getChannel(context);
        String deviceToken = contextRequest.getDeviceToken(context);
        String appId = contextRequest.getProductId();
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
        } catch (Exception ignored) {
        }

        // Without package info for the app itself, no app section is built.
        if (packageInfo == null) {
            return null;
        }

        int versionCode = packageInfo.versionCode;
        String host = contextRequest.getHost();
        String hex = flags.hasFlag(512) ? HexEncoder.toHex(contextRequest.getPayloadKey()) : null;
        String installerPackageName = packageManager.getInstallerPackageName(packageName);
        // bit 1: system app, bit 2: holds INSTALL_PACKAGES
        short flag = 0;
        if (flags.hasFlag(2048)) {
            if ((packageInfo.applicationInfo.flags & 1) != 0) {
                flag = (short) (flag | 1);
            }
            if (ContextCompat.checkSelfPermission(context, "android.permission.INSTALL_PACKAGES") == PackageManager.PERMISSION_GRANTED) {
                flag = (short) (flag | 2);
            }
        }

        List<String> extraList = contextRequest.getHosts(context);
        String extraString = contextRequest.getUserAgent(context);
        String channelId = AppContext.getChannelId();
        String extraInfo = contextRequest.getAppVersion();

        // The version code sent here comes from ApkUtils, not from packageInfo.versionCode read
        // above.
        return new ClientInfo.AppInfo(channel, deviceToken, appId, packageName,
                ApkUtils.getVersionCode(context), host, hex, installerPackageName,
                packageInfo.firstInstallTime, packageInfo.lastUpdateTime, flag, extraList,
                extraString, channelId, extraInfo);
    }

    private static ClientInfo.DeviceInfo buildDeviceInfo(Context context, ContextRequest contextRequest, Properties properties) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, contextRequest, properties}, null, changeQuickRedirect, true, 14784, new Class[]{Context.class, ContextRequest.class, Properties.class}, ClientInfo.DeviceInfo.class);
        if (proxyResult.isSupported) {
            return (ClientInfo.DeviceInfo) proxyResult.result;
        }
        BitFlags flags = contextRequest.getPolicy();
        String androidId = flags.hasFlag(2) ? CommonUtils.getAndroidId(context) : null;
        String advertisingId = flags.hasFlag(131072)
                ? AdvertisingIdClient.advertisingId : null;

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver only fetches the sticky battery intent, and the result is discarded
        // here.
        context.registerReceiver(null, intentFilter);

        // Falls back to the first system locale when the request supplies none, in Locale.toString
        // form such as "en_US".
        String locale = contextRequest.getLocale();
        if (TextUtils.isEmpty(locale)) {
            Locale systemLocale = LocaleListCompat.getDefault().get(0);
            locale = systemLocale.toString();
        }
        String appKey = contextRequest.getAppKey();

        long ts = System.currentTimeMillis();
        Calendar gmtCal = Calendar.getInstance();
        TimeZone timeZone = gmtCal.getTimeZone();
        // Current offset from UTC in minutes, including daylight saving at this instant. For
        // example, UTC+5:30 gives 330, which fits in a short.
        short offsetInMinutes = (short) (timeZone.getOffset(gmtCal.getTimeInMillis()) / 1000 / 60);
        int osVersion = Build.VERSION.SDK_INT;
        String osVer = Build.VERSION.RELEASE;

        String ach = flags.hasFlag(8192) ? osVer : null;

        boolean isEm = flags.hasFlag(262144) && EmulatorDetector.isEmulator(context);
        // -1 marks uptime as not collected.
        long bt = flags.hasFlag(64) ? SystemClock.elapsedRealtime() : -1;

        PackageManager packageManager = context.getPackageManager();
        // "N/A" remains when the flag is off or the package lookup fails.
        String vv = "N/A";
        String vg = "N/A";

        if (flags.hasFlag(128)) {
            try {
                PackageInfo pi = packageManager.getPackageInfo("com.android.vending", 0);
                vv = pi.versionName;
            } catch (Throwable ignored) {
            }
        }

        if (flags.hasFlag(256)) {
            try {
                PackageInfo gms = packageManager.getPackageInfo("com.google.android.gms", 0);
                vg = gms.versionName;
            } catch (Throwable ignored) {
            }
        }

        return new ClientInfo.DeviceInfo(context, androidId, advertisingId, false, (byte) -1,
                (byte) -1, null, locale, appKey, ts, offsetInMinutes, -1,
                -1, osVersion, ach, isEm, false, bt, vv, vg);
    }

    private static ClientInfo.NetInfo buildNetInfo(Context context, ContextRequest contextRequest, Properties properties) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, contextRequest, properties}, null, changeQuickRedirect, true, 14785, new Class[]{Context.class, ContextRequest.class, Properties.class}, ClientInfo.NetInfo.class);
        if (proxyResult.isSupported) {
            return (ClientInfo.NetInfo) proxyResult.result;
        }
        BitFlags flags = contextRequest.getPolicy();
        // A value from the request takes precedence. Otherwise the active network's type name is
        // used, and only when the state permission is held.
        String localAddress = contextRequest.getLocalAddress();
        if (localAddress == null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    if (info != null) {
                        localAddress = info.getTypeName();
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // localAddress affects the result only on the pre-Lollipop path.
        boolean v = flags.hasFlag(4) && isVpnActive(context, localAddress);
        boolean isPxUsed = flags.hasFlag(8)
                && !TextUtils.isEmpty(Proxy.getDefaultHost());

        int networkType = -1;

        if (flags.hasFlag(16)) {
            networkType = contextRequest.getNetworkType();
            // 0 from the request is treated as unknown, so the value is detected locally instead.
            if (networkType == 0) {
                networkType = NetworkUtils.getNetworkType(context);
            }
        }

        return new ClientInfo.NetInfo(null, v, isPxUsed, networkType);
    }

    /**
     * On M and later, only the active network is checked. On Lollipop, each connected network
     * overwrites the result, so the last one with capabilities decides. Earlier versions check
     * whether the name starts with "tun".
     */
    private static boolean isVpnActive(Context context, String localAddress) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, localAddress}, null, changeQuickRedirect, true, 14786, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        ConnectivityManager cm = (ConnectivityManager) SafeContextUtils.getSystemServiceSafe(context, Context.CONNECTIVITY_SERVICE);
        boolean vpnUsed = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = cm.getActiveNetwork();
            if (network != null) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities != null) {
                    vpnUsed = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = cm.getAllNetworks();
            if (networks != null) {
                for (Network network : networks) {
                    NetworkInfo networkInfo = cm.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                        if (capabilities != null) {
                            vpnUsed = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(localAddress)) {
            vpnUsed = localAddress.startsWith("tun");
        }
        return vpnUsed;
    }
}
