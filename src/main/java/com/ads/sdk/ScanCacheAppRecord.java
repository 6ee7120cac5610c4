package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A scan_cache_apk row (ScanCacheApkDao binds it); unset fields keep their Java defaults of null or 0.
 */
public class ScanCacheAppRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String id;
    public int displayType;
    public long totalSize;
    public int type;
    public String filePath;
    public String firstPath;
    public String title;
    public long time;
    public String summary;
    public int isInstalled;
    public String pkgName;
    public String version;
}
