package com.ads.sdk;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.support.PersistableBundleCompat;

import java.util.concurrent.ExecutorService;

/**
 * The ad settings' job scheduler (org.teltabex.ads.AdSettings): it keeps the settings' config and
 * the executor their work runs on, and schedules a job under its tag with android-job, at once,
 * replacing a pending job of the same tag. The job runs through whichever JobCreator the app
 * registered for that tag.
 */
public class JobController {
    private static final JobController INSTANCE = new JobController();
    private ConfigProvider config;
    private ExecutorService executor;

    private JobController() {
    }

    public static JobController getInstance() {
        return INSTANCE;
    }

    public synchronized void setConfig(ConfigProvider config) {
        this.config = config;
    }

    public synchronized void setExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public void scheduleJob(String tag, PersistableBundleCompat extras) {
        JobManager.create(AppContext.getAppContext());
        new JobRequest.Builder(tag).setExtras(extras).startNow().setUpdateCurrent(true).build().schedule();
    }
}
