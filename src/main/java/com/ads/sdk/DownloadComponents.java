package com.ads.sdk;

import android.app.Service;
import android.app.job.JobService;
import android.content.BroadcastReceiver;

import com.syrenor.downloadlibrary.DownloadJobServiceImpl;
import com.syrenor.downloadlibrary.DownloadReceiver;
import com.syrenor.downloadlibrary.DownloadRetryJobServiceImpl;
import com.syrenor.downloadlibrary.DownloadServiceImpl;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Gives the download library's job services, service and receiver classes behind base Android
 * types, so callers don't import the library classes directly.
 */
public class DownloadComponents {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Class<? extends JobService> getJobServiceClass() {
        return DownloadJobServiceImpl.class;
    }

    public static Class<? extends JobService> getRetryJobServiceClass() {
        return DownloadRetryJobServiceImpl.class;
    }

    public static Class<? extends Service> getDownloadServiceClass() {
        return DownloadServiceImpl.class;
    }

    public static Class<? extends BroadcastReceiver> getDownloadReceiverClass() {
        return DownloadReceiver.class;
    }
}
