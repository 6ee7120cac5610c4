package com.galmera.locker.sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class BackgroundAssistJobService extends JobService {

    @Override
    public boolean onStartJob(final JobParameters params) {
        LockScreenManager.getInstance(BackgroundAssistJobService.this).resumeMonitoring();
        // The work runs synchronously here, so returning false ends the job at once.
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters params) {
        return false;
    }
}
