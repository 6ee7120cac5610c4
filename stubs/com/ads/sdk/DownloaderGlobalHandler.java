// Stand-in for the ad downloader's global handler that AdDownloadManager registers with the
// downloader core (ByteDance's downloadlib, flattened into the app's package; not served): nothing
// calls any member of it here, so it is the type alone.
package com.ads.sdk;

public class DownloaderGlobalHandler {
}
