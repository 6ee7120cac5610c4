package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Plain field holder with no methods; unset fields keep their Java defaults of null or 0.
 */
public class ScanCacheAppRecord {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String fileId;
    public int displayType;
    public long totalSize;
    public int type;
    public String filePath;
    public String firstPath;
    public String title;
    public long time;
    public String summary;
    public int sortOrder;
    public String pkgName;
    public String pathRule;
}
