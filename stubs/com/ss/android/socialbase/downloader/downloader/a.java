/*
 * Stand-in for ByteDance's socialbase downloader (not served by a registry), under the short name
 * its callers use: the downloader's entry for the app (com.ads.sdk.AdDownloadManager sets it up
 * with the app's context and registers its status monitor). The engine is not rebuilt: it keeps
 * the context and the monitors it is given.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ads.sdk.DownloadStatusMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a {
    private static volatile a instance;

    private final Context context;
    private final List<DownloadStatusMonitor> monitors = new CopyOnWriteArrayList<>();

    private a(Context context) {
        this.context = context;
    }

    /** The entry, made with the application's context on the first call. */
    public static a a(Context context) {
        if (instance == null) {
            synchronized (a.class) {
                if (instance == null) {
                    instance = new a(context == null ? null : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void a(DownloadStatusMonitor monitor) {
        if (monitor != null && !monitors.contains(monitor)) {
            monitors.add(monitor);
        }
    }
}
