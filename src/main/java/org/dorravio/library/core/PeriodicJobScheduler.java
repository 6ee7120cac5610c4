package org.dorravio.library.core;

import android.content.Context;
import android.os.Bundle;

import com.ads.sdk.AppContext;
import com.ads.sdk.CloudEventLogger;
import kotlin.jvm.internal.Intrinsics;
import com.ads.sdk.CloudConfigPrefs;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;

public final class PeriodicJobScheduler {
    public static final PeriodicJobScheduler INSTANCE = new PeriodicJobScheduler();
    private static boolean initialized;

    private PeriodicJobScheduler() {
    }

    public static void init() {
        try {
            JobManager.create(AppContext.getAppContext()).addJobCreator(new JobFactory());
            initialized = true;
        } catch (Exception e) {
        }
    }

    public static final class JobFactory implements JobCreator {
        public final Job create(String tag) {
            if (!Intrinsics.areEqual(tag, "")) {
                return null;
            }
            return new TickJob();
        }
    }

    public static final class TickJob extends Job {
        public final Job.Result onRunJob(Job.Params params) {
            Bundle bundle = new Bundle();
            bundle.putString("action_s", "");
            bundle.putString("type_s", "");
            CloudEventLogger.logEventIfSupported(bundle);
            CloudBridge.dispatchEvent(EventType.PERIODIC_TICK);
            return Job.Result.SUCCESS;
        }
    }

    public static void schedule() {
        if (!initialized) {
            return;
        }
        Context context = AppContext.getAppContext();
        CloudConfigPrefs prefs = CloudConfigPrefs.INSTANCE;
        if (context == null) {
            Intrinsics.throwNpe();
        }
        long interval = CloudConfigPrefs.getMinLong(context, "asit", "fsit");
        if (interval == 0L) {
            interval = 600000;
        }
        // Clamp to between 5 minutes and 1 day, then raise to at least 15 minutes.
        if (interval < 300000) {
            interval = 300000;
        } else if (interval > 86400000) {
            interval = 86400000;
        }
        if (interval < 900000) {
            interval = 900000;
        }
        JobManager.instance().cancelAllForTag("");
        JobRequest request = new JobRequest.Builder("").setRequiredNetworkType(JobRequest.NetworkType.ANY).setPeriodic(interval).setUpdateCurrent(true).setRequiresDeviceIdle(false).setRequiresCharging(false).build();
        try {
            request.schedule();
        } catch (Exception e) {
        }
    }
}
