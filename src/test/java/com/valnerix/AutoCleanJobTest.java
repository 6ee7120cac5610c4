package com.valnerix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fennevel.master.pay.bean.HasDelAdResBean;
import com.fennevel.master.wxapi.VipChecker;
import com.google.gson.Gson;
import com.miletix.filesgo.HomeCards;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ScreenFlow;
import com.miletix.filesgo.ui.ui.AutoCleanPopupDialog;
import com.valnerix.db.AutoCleanRecord;
import com.valnerix.db.CleanRecordDb;
import com.zenlenix.utils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Job 15, auto clean: the "me" tab's auto clean page sums what the auto cleans of the last day removed. */
@RunWith(RobolectricTestRunner.class)
public class AutoCleanJobTest {

    @Test
    public void lastDaysCleansAreSummed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        long now = System.currentTimeMillis();
        // What today's auto cleans recorded (the time is the key) (types as AutoCleanManager writes them), and one of two days ago.
        final AutoCleanRecord[] records = {
                record(now - 3_600_000L, 3, 30L << 20, null), record(now - 3_500_000L, 5, 10L << 20, null),
                record(now - 3_400_000L, 1, 35, null), record(now - 3_300_000L, 2, 20, null),
                record(now - 3_200_000L, 6, 5L << 20, "com.example.game"),
                record(now - 2 * 86_400_000L, 3, 1L << 30, null)};
        onWorker(() -> CleanRecordDb.getInstance().insert(records));

        // The "me" tab's entry (MyNewFragment: storage access given).
        Activity page = ScreenFlow.show(new Intent(app, AutoCleanActivity.class));
        for (int i = 0; i < 50 && page.findViewById(R.id.text_rubbish_size) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }

        assertEquals(StorageUtils.formatBytes(40L << 20), ((TextView) page.findViewById(R.id.text_rubbish_size)).getText().toString());
        assertEquals("35%", ((TextView) page.findViewById(R.id.memory_boost_size)).getText().toString());
        assertEquals("20%", ((TextView) page.findViewById(R.id.battery_size)).getText().toString());
        // The record older than a day is gone.
        final int[] left = new int[1];
        onWorker(() -> left[0] = CleanRecordDb.getInstance().getAll().size());
        assertEquals(5, left[0]);
    }

    @Test
    public void vipHomeTellsOfTheLastAutoClean() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        // A VIP user (the pay server's answer) whose auto clean ran an hour ago opens the home.
        VipChecker.getInstance().getAdLiveData().setValue(new Gson().fromJson(
                "{\"endTime\":" + (System.currentTimeMillis() + 86_400_000L) + "}", HasDelAdResBean.DataBean.class));
        long cleanTime = System.currentTimeMillis() - 3_600_000L;
        AutoCleanManager.getInstance().setCleanTime(app, cleanTime);
        HomeCards.home();

        Dialog popup = null;
        for (int i = 0; i < 20 && popup == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                popup = dialog instanceof AutoCleanPopupDialog ? dialog : popup;
            }
        }
        // The popup's title tells when that clean ran.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(cleanTime)),
                ((TextView) popup.findViewById(R.id.auto_window_title)).getText().toString());
    }

    /** The database is not opened on the main thread (Room refuses). */
    private static void onWorker(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    private static AutoCleanRecord record(long time, int type, long size, String packageName) {
        AutoCleanRecord record = new AutoCleanRecord();
        record.timeStamp = time;
        record.type = type;
        record.size = size;
        record.packageName = packageName;
        return record;
    }
}
