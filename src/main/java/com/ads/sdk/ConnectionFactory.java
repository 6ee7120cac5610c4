package com.ads.sdk;

import java.io.IOException;
import java.util.List;

public interface ConnectionFactory {
    /**
     * Opens a connection for downloadId and may throw IOException.
     */
    DownloadConnection downloadWithConnection(int downloadId, String url, List<com.ss.android.socialbase.downloader.model.c> list) throws IOException;
}
