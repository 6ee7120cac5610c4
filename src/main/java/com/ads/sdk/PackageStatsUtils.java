package com.ads.sdk;

import android.content.pm.PackageStats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class PackageStatsUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cache sizes in bytes for one package. valid starts true, and this class never changes it.
     */
    public static class PackageCacheInfo {
        public boolean valid = true;
        public String packageName = null;
        public long cacheSize;
        public long externalCacheSize;
    }

    public static Field externalCacheSizeField;

    static {
        try {
            externalCacheSizeField = PackageStats.class.getField("externalCacheSize");
            externalCacheSizeField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    /**
     * Copies the package name and cache sizes out of PackageStats. Returns null for null input.
     */
    public static PackageCacheInfo toCacheInfo(PackageStats pkgStats) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pkgStats},
                null, changeQuickRedirect,
                true, 5652, new Class[]{PackageStats.class},
                PackageCacheInfo.class);
        if (result.isSupported) {
            return (PackageCacheInfo) result.result;
        }
        if (pkgStats == null) {
            return null;
        }
        PackageCacheInfo cacheInfo = new PackageCacheInfo();
        cacheInfo.packageName = pkgStats.packageName;
        cacheInfo.cacheSize = pkgStats.cacheSize;
        if (externalCacheSizeField != null) {
            try {
                cacheInfo.externalCacheSize = externalCacheSizeField.getLong(pkgStats);
            } catch (Exception e) {
            }
        }
        return cacheInfo;
    }

}
