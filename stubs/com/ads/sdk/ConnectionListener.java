// Stand-in for the download engine's connection listener that DownloadEngine takes (ByteDance's
// downloader, flattened into the app's package; not served): nothing calls any member of it here.
package com.ads.sdk;

public interface ConnectionListener {
}
