package com.ads.sdk;

import java.util.List;

/**
 * In-process counterpart of DownloadForbiddenCallback, with the same two operations and no
 * RemoteException.
 */
public interface ForbiddenCallback {
    boolean isForbidden();
    void updateForbidden(List<String> forbiddenDownloadUrls);
}
