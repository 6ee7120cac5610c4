package com.valnerix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.ads.sdk.AssetFileReader;
import com.fennevel.master.pay.bean.HasDelAdResBean;
import com.fennevel.master.wxapi.VipChecker;
import com.google.gson.Gson;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.service.BackgroundService;
import com.miletix.filesgo.service.MainService;
import com.talleren.lib.launchbox.LaunchBox;
import com.valnerix.db.AutoCleanRecord;
import com.valnerix.db.CleanRecordDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Job 15, auto clean: with the cloud's switch i_enable on (n_i_enable.prop, delivered as the cloud
 * config's updated copy of the file), a VIP user's screen coming on (the background service's
 * check) runs the clean: the junk found on the storage is deleted and the clean is recorded; an
 * unpaid user's check is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoCleanRunJobTest {

    @Test
    public void vipScreenOnCleansJunkAndRecordsIt() throws Exception {
        AssetFileReader.setFileResolver((context, name) -> "n_i_enable.prop".equals(name)
                ? new ByteArrayInputStream("i_enable=1\n".getBytes(StandardCharsets.UTF_8)) : null);
        TimeZone zone = TimeZone.getDefault();
        // The phone's clock reads 10 o'clock (the 8-13 slot), whatever the hour the test runs at.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((10 - utcHour) * 3_600_000, "ten"));
        try {
            ScreenFlow.agreedStart();
            Application app = RuntimeEnvironment.getApplication();
            LaunchBox.launchAuto(app);
            // The phone's storage is mounted (the scan finds no volume otherwise).
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            File sd = Environment.getExternalStorageDirectory();
            File log = write(new File(sd, "tencent/logs/trace.log"), 200_000);
            File tmp = write(new File(sd, "Android/data/com.example.notes/cache/img.tmp"), 100_000);

            // The app's background services, as App binds them once the user agreed.
            Robolectric.buildService(BackgroundService.class).create();
            Robolectric.buildService(MainService.class).create();

            // Unpaid: the screen comes on, the check refuses, nothing is cleaned.
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            idle(2);
            assertTrue(log.exists());
            assertEquals(0L, AutoCleanManager.getInstance().getCleanTime(app));

            // Paid: the pay server's answer, an ad-free service that ends tomorrow.
            VipChecker.getInstance().getAdLiveData().setValue(new Gson().fromJson(
                    "{\"endTime\":" + (System.currentTimeMillis() + 86_400_000L) + "}", HasDelAdResBean.DataBean.class));
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            // The clean runs on the engine's scan; when it ends the records are written.
            long[] cleaned = new long[1];
            for (int i = 0; i < 30 && cleaned[0] == 0; i++) {
                idle(1);
                onWorker(() -> {
                    for (AutoCleanRecord record : CleanRecordDb.getInstance().getAll()) {
                        cleaned[0] += record.type == 5 ? record.size : 0;
                    }
                });
            }
            assertFalse(log.exists());
            assertFalse(tmp.exists());
            // Both files (a log, a temp file) fall in group 1002, recorded as type 5 with their size.
            assertEquals(300_000L, cleaned[0]);
            // and the user is told (the auto clean's notification, which opens the records page).
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            for (int i = 0; i < 30 && shadowOf(notifications).getNotification(110510) == null; i++) {
                idle(1);
            }
            assertEquals(AutoCleanActivity.class.getName(), shadowOf(shadowOf(notifications).getNotification(110510)
                    .contentIntent).getSavedIntent().getComponent().getClassName());

            // The afternoon slot, the process still running: that clean deletes too.
            TimeZone.setDefault(new SimpleTimeZone((14 - utcHour) * 3_600_000, "fourteen"));
            File later = write(new File(sd, "tencent/logs/later.log"), 100_000);
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            for (int i = 0; i < 30 && later.exists(); i++) {
                idle(1);
            }
            assertFalse(later.exists());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static File write(File file, int size) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** The database is not opened on the main thread (Room refuses). */
    private static void onWorker(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
