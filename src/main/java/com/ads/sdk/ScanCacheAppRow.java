package com.ads.sdk;

/**
 * Fields follow the scan_cache_app column order bound by ScanCacheAppDao.
 */
public class ScanCacheAppRow {
  public String fileId;

  public int displayType;

  public String pathRule;

  public String pkgName;

  public long totalSize;

  public int type;

  public int parentType;

  public String filePath;

  public String fileUri;

  public String firstPath;

  public String title;

  public long time;
}
