package org.dorravio.library.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ads.sdk.AdKeyValue;
import com.ads.sdk.CacheManager;
import com.ads.sdk.PairEntry;
import com.ads.sdk.PrefsUtils;
import com.ads.sdk.PropertyUtils;
import com.ads.sdk.ScheduledCheckTask;
import com.ads.sdk.SwitchGate;
import com.galmera.locker.sdk.LockerSettings;
import com.google.flatbuffers.FlatBufferBuilder;
import com.sun.net.httpserver.HttpServer;
import com.talleren.lib.launchbox.LaunchBox;

import org.dorravio.library.CloudConfig;
import org.dorravio.library.storage.FileRecord;
import org.dorravio.library.storage.KeyValueRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

/**
 * The cloud core's file check: a new copy of the locker's settings file, fetched from the cloud
 * (a server on this machine), reaches the locker through the file listener that the locker asked
 * the core for (FileUpdateCallback), and its forced switch turns the battery locker on. A config
 * value that a sync stored in the core is what the app's config reads give.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFileJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void fetchedLockerSettingsReachTheLocker() throws Exception {
        SwitchGate.markAgreed();
        LaunchBox.launchAuto(app);
        for (int i = 0; i < 100 && LockerSettings.getAdConfig() == null; i++) {
            idle(1);
        }
        assertFalse(batteryLocker());

        // The file as the cloud sends it: a key byte, then the text deflated and masked with it.
        byte key = 0x5a;
        byte[] text = "force.e=1\n".getBytes(StandardCharsets.UTF_8);
        Deflater deflater = new Deflater(9, true);
        deflater.setInput(text);
        deflater.finish();
        byte[] packed = new byte[256];
        int size = deflater.deflate(packed);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(key);
        for (int i = 0; i < size; i++) {
            file.write(packed[i] ^ key);
        }
        byte[] body = file.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/locker_cg.prop", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The sync's record of the file, not fetched yet (the hash algorithm is hidden: none).
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/locker_cg.prop";
            CacheManager.saveFileInfo(new FileRecord(new PairEntry("locker_cg.prop", body.length, url, null, 0, null, null, 0L)));
            new ScheduledCheckTask(app).trigger(new SyncTask.Trigger(EventType.PERIODIC_TICK));
            for (int i = 0; i < 100 && !batteryLocker(); i++) {
                idle(1);
            }
        } finally {
            server.stop(0);
        }
        assertTrue(batteryLocker());
        assertEquals("1", PropertyUtils.getString("locker_cg.prop", "force.e"));
        assertTrue(CacheManager.loadFileInfoBackups().isEmpty());
    }

    @Test
    public void storedConfigValueIsWhatTheAppReads() throws Exception {
        for (int i = 0; i < 50 && !CloudBridge.getReadyFlag().get(); i++) {
            idle(1);
        }
        // An entry of a module as a sync answer stores it.
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int key = builder.createString("FH8RFWV");
        int value = builder.createString("1");
        builder.startTable(3);
        builder.addOffset(0, key, 0);
        builder.addOffset(1, value, 0);
        builder.finish(builder.endTable());
        ByteBuffer buffer = builder.dataBuffer();
        AdKeyValue item = new AdKeyValue().init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        CacheManager.saveEvents(Collections.singletonList(new KeyValueRecord(item, "Trade_CleanAppV1", 1L)));
        assertEquals(1, CloudConfig.getInt("FH8RFWV", 0));
    }

    private boolean batteryLocker() {
        return PrefsUtils.getBoolean(app, "mod_charg", "sp_key_battery_locker_enable", false);
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
    }
}
