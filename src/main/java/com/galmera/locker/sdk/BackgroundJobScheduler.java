package com.galmera.locker.sdk;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import java.util.concurrent.TimeUnit;

public class BackgroundJobScheduler {
    public static final long shortDelayMillis = TimeUnit.SECONDS.toMillis(15);
    public static final long longDelayMillis = TimeUnit.MINUTES.toMillis(2);
    public Context context;
    public Boolean screenOn;
    public boolean jobScheduled = false;

    private void scheduleJob() {
        try {
            // 屏幕打开时使用较短的延迟
            long minLatencyMillis = screenOn ? shortDelayMillis : longDelayMillis;
            JobScheduler scheduler = (JobScheduler) context
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.cancel(118923475);
            scheduler.schedule(new JobInfo.Builder(118923475,
                            new ComponentName(context, BackgroundAssistJobService.class))
                            .setMinimumLatency(minLatencyMillis).build());
        } catch (Exception e) {
        }
    }

    public void cancelJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && jobScheduled) {
            JobScheduler scheduler = (JobScheduler) context
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
            scheduler.cancel(118923475);
        }
        jobScheduled = false;
        context = null;

    }

    public void init(Context context) {
        this.context = context;
        // 仅在 oppo、vivo 设备上启用后台任务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            jobScheduled = "oppo".equalsIgnoreCase(Build.BRAND) || "vivo".equalsIgnoreCase(Build.BRAND);
            if (jobScheduled) {
                ensureScheduled();
            }
        }
    }

    /** Schedules the assist job again when none is pending (the last one has run); its run resumes the monitoring. */
    private void ensureScheduled() {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        boolean pending = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (job.getId() == 118923475) {
                pending = true;
            }
        }
        if (!pending) {
            if (screenOn == null) {
                screenOn = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
            }
            scheduleJob();
        }
    }

    public void setScreenOn(boolean screenOn) {
        // 仅在屏幕状态变化时重新调度
        if (this.screenOn == null || this.screenOn != screenOn) {
            this.screenOn = screenOn;
            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP && jobScheduled) {
                scheduleJob();
            }
        }
    }

    public void onResume() {
        if (jobScheduled) {
            ensureScheduled();
        }
    }


}
