package com.ads.sdk;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;

import org.json.JSONObject;

public interface FileHandler {
    /**
     * Handles a downloaded file and may throw the socialbase downloader's BaseException.
     */
    void handleDownloadedFile(String cmd, String url, File destFile, JSONObject ct) throws BaseException;
}
