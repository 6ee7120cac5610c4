package com.ads.sdk;

import android.app.Service;
import android.app.job.JobService;
import android.content.BroadcastReceiver;

import com.syrenor.downloadlibrary.DownloadJobService;
import com.syrenor.downloadlibrary.DownloadReceiver;
import com.syrenor.downloadlibrary.DownloadRetryJobService;
import com.syrenor.downloadlibrary.DownloadService;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Gives the download library's job services, service and receiver classes behind base Android
 * types, so callers don't import the library classes directly.
 */
public class DownloadComponents {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Class<? extends JobService> getJobServiceClass() {
        return DownloadJobService.class;
    }

    public static Class<? extends JobService> getRetryJobServiceClass() {
        return DownloadRetryJobService.class;
    }

    public static Class<? extends Service> getDownloadServiceClass() {
        return DownloadService.class;
    }

    public static Class<? extends BroadcastReceiver> getDownloadReceiverClass() {
        return DownloadReceiver.class;
    }
}
