package com.syrenor.downloadlibrary;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.ads.sdk.DownloadComponents;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadRetryJobServiceImpl extends JobService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onStartJob(JobParameters params) {

        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 9506, new Class[]{JobParameters.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 9506, new Class[]{JobParameters.class}, Boolean.TYPE)).booleanValue();
        } else {

            // The broadcast names both the receiver class and this package, so only this app's
            // download receiver gets the retry.
            Intent intent = new Intent(ActionBuilder.buildAction(getPackageName()));
            intent.setClassName(getPackageName(), DownloadComponents.getDownloadReceiverClass().getName());
            intent.setPackage(getPackageName());
            sendBroadcast(intent);

            // The job counts as finished as soon as the broadcast is sent.
            return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // A stopped retry job is not rescheduled.
        return false;
    }
}
