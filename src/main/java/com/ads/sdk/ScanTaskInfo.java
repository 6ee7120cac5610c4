package com.ads.sdk;

/**
 * Status defaults to 1 rather than 0, so a newly created task starts in state 1.
 */
public class ScanTaskInfo {
    public int status = 1;
    public String appLabel;
    public String fileHash;
    public String filePath;
    public long fileSize;
    public String packageName;
    public String permission;
    public String sampleName;
    public String sourceDir;
    public String signature;
    public String versionName;
    public int versionCode;
}
