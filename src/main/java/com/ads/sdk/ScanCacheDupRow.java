package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Fields follow the scan_cache_dup column order bound by ScanCacheDupDao.
 */
public class ScanCacheDupRow {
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

  public String parentId;
}
