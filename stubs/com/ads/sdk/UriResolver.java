/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry; flattened into
 * com.ads.sdk): a download task's resolver of a content Uri from two
 * strings (DownloadBridge hands it across processes as an AidlUriResolver).
 */
package com.ads.sdk;

import android.net.Uri;

public interface UriResolver {
    Uri resolve(String first, String second);
}
