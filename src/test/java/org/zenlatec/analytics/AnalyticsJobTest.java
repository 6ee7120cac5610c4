package org.zenlatec.analytics;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.ads.sdk.TaskScheduler;
import com.miletix.filesgo.ScreenFlow;
import com.talleren.lib.launchbox.LaunchBox;

import data.event.model.EventRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenbeno.alexcommonproxy.AlexReporter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * Job 30 (analytics): the app starts the analytics SDK (App.initAnalytics) and, once agreed, hands
 * the SDKs' events on to it (App's AlexReporter reporter); an event reported so is kept, with its
 * values, in the main channel's file on the device, waiting for upload.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {

    @Test
    public void aReportedEventIsQueuedInTheChannelFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFlow.agreedStart();
        LaunchBox.launchAuto(app);

        AlexReporter.reportEvent("", "home_clean_click");
        assertTrue(waitForEvent(67240565, "\"name\":\"home_clean_click\""));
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
