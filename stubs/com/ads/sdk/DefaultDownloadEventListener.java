// Stand-in for the ad downloader's default download listener that AdDownloadManager holds
// (ByteDance's downloadlib, flattened into the app's package; not served): it reacts to no event.
package com.ads.sdk;

public class DefaultDownloadEventListener extends AbstractDownloadListener {
}
