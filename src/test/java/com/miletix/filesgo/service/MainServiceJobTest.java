package com.miletix.filesgo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ads.sdk.SpStore;
import com.ads.sdk.SwitchGate;
import com.galmera.locker.sdk.BackgroundAssistJobService;
import com.galmera.locker.sdk.LockerSettings;
import com.talleren.lib.launchbox.LaunchBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.TimeUnit;

/**
 * Job 30: the main background service, started as MainActivity starts it once the user agreed,
 * keeps watch over the clipboard: a real copy is stamped with its time (what the clipboard clean
 * offer later reads), a blank one is not.
 */
@RunWith(RobolectricTestRunner.class)
public class MainServiceJobTest {

    @Test
    public void agreedMainServiceStampsClipboardCopies() {
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        Intent agree = new Intent(app, MainService.class).setAction("com.miletix.filesgo.service.AGREE");
        MainService service = Robolectric.buildService(MainService.class, agree).create().startCommand(0, 1).get();
        int mode = service.onStartCommand(null, 0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Service.START_STICKY, mode);

        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", " "));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0L, SpStore.getLong(app, "key_clipboard_copy_time", 0L));

        clipboard.setPrimaryClip(ClipData.newPlainText("", "account number 12345"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpStore.getLong(app, "key_clipboard_copy_time", 0L) > 0L);
    }

    /**
     * Job 30, keep-alive: on a vivo phone the lock screen's monitor (App starts the locker after
     * the agreement) keeps an assist job with the system's job scheduler, due sooner while the
     * screen is on; when the system has run it, the job resumes the monitoring, which schedules the
     * next one.
     */
    @Test
    public void keepAliveJobIsScheduledAndRescheduledWhenRun() throws Exception {
        ShadowBuild.setBrand("vivo");
        Application app = RuntimeEnvironment.getApplication();
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        for (int i = 0; i < 100 && LockerSettings.getAdConfig() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = scheduler.getPendingJob(118923475);
        assertNotNull(job);
        assertEquals(BackgroundAssistJobService.class.getName(), job.getService().getClassName());
        assertEquals(TimeUnit.SECONDS.toMillis(15), job.getMinLatencyMillis());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TimeUnit.MINUTES.toMillis(2), scheduler.getPendingJob(118923475).getMinLatencyMillis());

        scheduler.cancel(118923475); // the system runs the one-shot job: it is no longer pending
        assertFalse(Robolectric.setupService(BackgroundAssistJobService.class).onStartJob(null));
        assertNotNull(scheduler.getPendingJob(118923475));
    }
}
