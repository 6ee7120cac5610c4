// Stand-in for the ad downloader's extra handler that AdDownloadManager registers with the app
// downloader (ByteDance's downloadlib, flattened into the app's package; not served): nothing calls
// any member of it here, so it is the type alone.
package com.ads.sdk;

public class DownloaderExtraHandler {
}
