package com.syrenor.downloadlibrary;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadJobServiceImpl extends JobService {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onStartJob(JobParameters params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 9497, new Class[]{JobParameters.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 9497, new Class[]{JobParameters.class}, Boolean.TYPE)).booleanValue();
        } else {
            DownloadManager.getInstance(this).processQueue();
            // Returning true tells JobScheduler the work continues after this call. The job stays
            // active until jobFinished is called or the system stops it.
            return true;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped by the system is not rescheduled.
        return false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9498, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 9498, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
        }
    }
}
