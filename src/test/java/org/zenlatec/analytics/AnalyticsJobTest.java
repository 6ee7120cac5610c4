package org.zenlatec.analytics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Base64;

import com.ads.sdk.TaskScheduler;
import com.miletix.filesgo.R;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.splash.SplashActivity;

import data.event.model.EventRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zenbeno.alexcommonproxy.AlexReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Job 30 (analytics): the app starts the analytics SDK (App.initAnalytics) and hands the events on
 * to it (App's AlexReporter reporter among them); on a first start the user agrees during the run,
 * and the events that follow (a tab tap, an SDK's event) are kept, with their values, in the main
 * channel's file on the device, waiting for upload.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {

    @Test
    public void eventsAfterTheAgreementAreQueuedInTheChannelFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.grant).performClick();
        idle(5);
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle(1);

        main.findViewById(R.id.cl_tools_tab).performClick();
        AlexReporter.reportEvent("", "home_clean_click");
        assertTrue(waitForEvent(67240565, "\"name\":\"Advanced Features\""));
        assertTrue(waitForEvent(67240565, "\"name\":\"home_clean_click\""));
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    /** Waits up to ten seconds for an event of the code whose values (as JSON) hold each text. */
    public static boolean waitForEvent(int code, String... texts) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), TaskScheduler.getInstance().getTableSuffix());
        for (int i = 0; i < 100; i++) {
            for (String values : queued(file, code)) {
                boolean all = true;
                for (String text : texts) {
                    all &= values.contains(text);
                }
                if (all) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** The values of the queued events of the code: the JSON that each record keeps deflated in EV. */
    private static List<String> queued(File file, int code) throws Exception {
        List<String> found = new ArrayList<>();
        Field number = EventRecord.class.getDeclaredField("EN");
        Field values = EventRecord.class.getDeclaredField("EV");
        number.setAccessible(true);
        values.setAccessible(true);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            for (Object record : (Object[]) in.readObject()) {
                if (record instanceof EventRecord && number.getInt(record) == code) {
                    ByteArrayOutputStream json = new ByteArrayOutputStream();
                    try (InflaterInputStream inflater = new InflaterInputStream(new ByteArrayInputStream(
                            Base64.decode((String) values.get(record), Base64.NO_WRAP)), new Inflater(true))) {
                        for (int b = inflater.read(); b >= 0; b = inflater.read()) {
                            json.write(b);
                        }
                    }
                    found.add(json.toString("UTF-8"));
                }
            }
        } catch (java.io.IOException e) {
            // not written yet, or being written
        }
        return found;
    }
}
