package com.telbetec.newera.feed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ads.sdk.AdEventBridge;
import com.ads.sdk.ConfigReader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FeedConfig {
    public static String regionCode;
    public static int channel = 1;
    /** Close button of the feed page: at the top, or at the bottom (the default). */
    public static final int CLOSE_TOP = 1;
    public static final int CLOSE_BOTTOM = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getChannelId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4374, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        regionCode = AdEventBridge.getTag();
        if (TextUtils.isEmpty(regionCode))
            regionCode = "";
        return ConfigReader.getInt(regionCode, "", channel);
    }

    public static String getFeedAppId(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 4377, new Class[]{Context.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        regionCode = AdEventBridge.getTag();
        if (TextUtils.isEmpty(regionCode))
            regionCode = "";
        String id = ConfigReader.getString(regionCode, "", null);
        if (!TextUtils.isEmpty(id))
            return id;
        // Fall back to the id declared in the manifest meta-data
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String appkey = appInfo.metaData != null ? appInfo.metaData.getString("com.baidu.sdk.feed.id") : null;
            return appkey;
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            localNameNotFoundException.printStackTrace();
            return null;
        }

    }

    public static int getSecondaryChannelId() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4376, new Class[0], Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        regionCode = AdEventBridge.getTag();
        if (TextUtils.isEmpty(regionCode))
            regionCode = "";
        return ConfigReader.getInt(regionCode, "", 1022);
    }

    public static int getCloseMode() {
        regionCode = AdEventBridge.getTag();
        if (TextUtils.isEmpty(regionCode))
            regionCode = "";
        return ConfigReader.getInt(regionCode, "feed_close_mode", CLOSE_BOTTOM);
    }
}
