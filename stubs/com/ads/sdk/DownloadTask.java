// Stand-in for the downloader's task that DownloadTaskListener is told of (ByteDance's downloader,
// flattened into the app's package; not served): nothing calls any member of it here.
package com.ads.sdk;

public class DownloadTask {
}
