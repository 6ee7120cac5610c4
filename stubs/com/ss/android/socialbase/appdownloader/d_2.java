// Stand-in for ByteDance's app downloader (socialbase appdownloader; not served): the singleton the
// ad download manager sets up and registers its monitor and handlers with. The download engine is
// not rebuilt: it keeps what it is given and has no download, so a lookup by key finds none.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ads.sdk.DownloadStatusMonitor;
import com.ads.sdk.DownloaderContextProvider;
import com.ads.sdk.DownloaderEventHandler;
import com.ads.sdk.DownloaderExtraHandler;
import com.ads.sdk.DownloaderSettingsProvider;
import com.ads.sdk.InstallHandler;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();
    private final List<DownloadStatusMonitor> monitors = new CopyOnWriteArrayList<>();
    private Context context;
    private String settingsKey;
    private DownloaderSettingsProvider settingsProvider;
    private DownloaderContextProvider contextProvider;
    private DownloaderEventHandler eventHandler;
    private DownloaderExtraHandler extraHandler;
    private InstallHandler installHandler;

    public static d_2 j() {
        return INSTANCE;
    }

    public void a(Context context, String settingsKey, DownloaderSettingsProvider settingsProvider, DownloaderContextProvider contextProvider, DownloaderEventHandler eventHandler) {
        this.context = context;
        this.settingsKey = settingsKey;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.eventHandler = eventHandler;
    }

    public void a(DownloadStatusMonitor monitor) {
        if (monitor != null) {
            monitors.add(monitor);
        }
    }

    public void a(DownloaderExtraHandler handler) {
        this.extraHandler = handler;
    }

    public void a(InstallHandler handler) {
        this.installHandler = handler;
    }

    /** The download of this key (its url): none, as no download is made here. */
    public DownloadInfo a(Context context, String key) {
        return null;
    }
}
