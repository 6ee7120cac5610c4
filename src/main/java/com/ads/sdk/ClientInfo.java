package com.ads.sdk;

import android.content.Context;

import java.util.List;

/**
 * What a request tells the server about the client (ClientInfoCollector fills it, the flatbuffer
 * request writes it): the device, this app and the network.
 */
public class ClientInfo {
    public final DeviceInfo deviceInfo;
    public final AppInfo appInfo;
    public final NetInfo netInfo;

    public ClientInfo(DeviceInfo deviceInfo, AppInfo appInfo, NetInfo netInfo) {
        this.deviceInfo = deviceInfo;
        this.appInfo = appInfo;
        this.netInfo = netInfo;
    }

    public static class DeviceInfo {
        public final String androidId;
        public final String advertisingId;
        public final boolean limitAdTracking;
        public final byte osType;
        public final byte osSubtype;
        public final String deviceToken;
        public final String locale;
        public final String appKey;
        public final long timestamp;
        public final short timezoneOffset;
        public final int screenWidth;
        public final int screenHeight;
        public final int sdkInt;
        public final String osRelease;
        public final boolean isEmulator;
        public final boolean isRooted;
        public final long uptime;
        public final String vendingVersion;
        public final String gmsVersion;

        public DeviceInfo(Context context, String androidId, String advertisingId, boolean limitAdTracking,
                          byte osType, byte osSubtype, String deviceToken, String locale, String appKey,
                          long timestamp, short timezoneOffset, int screenWidth, int screenHeight, int sdkInt,
                          String osRelease, boolean isEmulator, boolean isRooted, long uptime,
                          String vendingVersion, String gmsVersion) {
            this.androidId = androidId;
            this.advertisingId = advertisingId;
            this.limitAdTracking = limitAdTracking;
            this.osType = osType;
            this.osSubtype = osSubtype;
            this.deviceToken = deviceToken;
            this.locale = locale;
            this.appKey = appKey;
            this.timestamp = timestamp;
            this.timezoneOffset = timezoneOffset;
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            this.sdkInt = sdkInt;
            this.osRelease = osRelease;
            this.isEmulator = isEmulator;
            this.isRooted = isRooted;
            this.uptime = uptime;
            this.vendingVersion = vendingVersion;
            this.gmsVersion = gmsVersion;
        }
    }

    public static class AppInfo {
        public final String channel;
        public final String deviceToken;
        public final String appId;
        public final String packageName;
        public final int versionCode;
        public final String host;
        public final String payloadKey;
        public final String installer;
        public final long firstInstallTime;
        public final long lastUpdateTime;
        public final short flags;
        public final List<String> extraList;
        public final String extraString;
        public final String channelId;
        public final String extraInfo;

        public AppInfo(String channel, String deviceToken, String appId, String packageName, int versionCode,
                       String host, String payloadKey, String installer, long firstInstallTime,
                       long lastUpdateTime, short flags, List<String> extraList, String extraString,
                       String channelId, String extraInfo) {
            this.channel = channel;
            this.deviceToken = deviceToken;
            this.appId = appId;
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.host = host;
            this.payloadKey = payloadKey;
            this.installer = installer;
            this.firstInstallTime = firstInstallTime;
            this.lastUpdateTime = lastUpdateTime;
            this.flags = flags;
            this.extraList = extraList;
            this.extraString = extraString;
            this.channelId = channelId;
            this.extraInfo = extraInfo;
        }
    }

    public static class NetInfo {
        public final String address;
        public final boolean vpnActive;
        public final boolean proxyUsed;
        public final int networkType;

        public NetInfo(String address, boolean vpnActive, boolean proxyUsed, int networkType) {
            this.address = address;
            this.vpnActive = vpnActive;
            this.proxyUsed = proxyUsed;
            this.networkType = networkType;
        }
    }
}
