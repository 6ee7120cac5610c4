package com.syrenor.downloadlibrary;

/** The state of one download in DownloadManager's queue; status uses the codes of Query. */
public class DownloadState {
    public long id;
    public String url;
    public String cookie;
    public String referer;
    public String fileName;
    public String title;
    public int status = DownloadManager.STATUS_PENDING;
    public int priority;
    public String mimeType;
    public long currentBytes;
    public long totalBytes = -1;
    /** Allowed networks: DownloadManager.Request.NETWORK_WIFI for Wi-Fi only. */
    public int supportNetwork;
    public long lastModified;
    public int flags;
    public int retryCount;
    public String etag = "";
    public String remark = "";
    /** Folder that the file is written to. */
    public String destination = "";
    public String extra = "";
    /** The engine's task id while the file is being fetched. */
    int taskId;
}
