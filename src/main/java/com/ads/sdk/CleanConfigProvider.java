package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * Gives CleanSdkCallbackHolder the app version plus URLs and limits taken from RemoteConfig. Each value
 * is fetched on every call, so it follows RemoteConfig. getName returns the version code, getPath
 * the info URL, getTitle the desc URL, getPackageName the report URL and getVersion the redirect
 * URL.
 */
public class CleanConfigProvider implements CleanSdkCallbackHolder.AppCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public CleanSdkCallbackHolder.Marker callback = null;
    public Context context = null;
    public boolean started = false;
    public int lastIndex = -1;
    public int retryCount = 0;

    public CleanConfigProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5834, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Stays 0 until CleanSdkContext.init has run.
        return String.valueOf(CleanSdkContext.getVersionCode());
    }

    @Override
    public String getPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5835, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null when no host or no path is configured.
        return RemoteConfig.getInstance(context).getInfoPath();
    }

    @Override
    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5836, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return RemoteConfig.getInstance(context).getDescPath();
    }

    @Override
    public String getPackageName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5837, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return RemoteConfig.getInstance(context).getReportPath();
    }

    @Override
    public String getVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5838, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return RemoteConfig.getInstance(context).getRedirectPath();
    }

    @Override
    public boolean isReady() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5839, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return RemoteConfig.getInstance(context).isReportEnabled();
    }


    @Override
    public String resolvePath(String where) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{where}, this, changeQuickRedirect, false, 5845, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null on any read failure, including a missing asset.
        try {
            return JunkFileHelper.readStreamToString(AssetFileReader.open(context, where));
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * started changes only here and in reset. fillLines clears it and reset sets it.
     */
    @Override
    public void fillLines(long time, List<String> lines) {
        started = false;
    }

    @Override
    public void reset() {
        started = true;
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public void remove(Object obj) {
    }

    @Override
    public void setEnabled(Object obj, boolean flag) {
    }

    @Override
    public long getSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5841, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // getSize and getTime return durations in milliseconds, not sizes or timestamps.
        return RemoteConfig.getInstance(context).getCacheDuration();
    }

    @Override
    public long getTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5842, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return RemoteConfig.getInstance(context).getRetryCacheDuration();
    }

    @Override
    public int getProgress(long progress) {
        return 0;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5840, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return RemoteConfig.getInstance(context).getFilterLimit();
    }
}
