package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.flatbuffers.FlatBufferBuilder;
import com.sun.net.httpserver.HttpServer;

import org.dorravio.library.CloudSdk;
import org.dorravio.library.CloudUrlProvider;
import org.dorravio.library.core.CloudBridge;
import org.dorravio.library.core.EventType;
import org.dorravio.library.core.model.SyncRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The cloud config sync (SyncTask) against the test's own server on this machine: the answer's
 * entries and settings are stored (an entry flagged removed is not), each module's record takes the
 * answer's interval, and a module is asked for again only when its interval has passed; an answer
 * of another schema version is refused (AdMessageHandler).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncTaskTest {

    /**
     * An answer of the given schema version: settings (interval 7 minutes) and module "mx"
     * (interval 5, entries kx=vx and, flagged -1 as removed, kr=vr).
     */
    private static byte[] table(short version) {
        FlatBufferBuilder b = new FlatBufferBuilder();
        int[] entries = new int[2];
        for (int i = 0; i < 2; i++) {
            int key = b.createString(i == 0 ? "kx" : "kr");
            int value = b.createString(i == 0 ? "vx" : "vr");
            b.startTable(3);
            b.addOffset(0, key, 0);
            b.addOffset(1, value, 0);
            b.addByte(2, (byte) -i, 0);
            entries[i] = b.endTable();
        }
        int items = b.createVectorOfTables(entries);
        int title = b.createString("mx");
        b.startTable(5);
        b.addOffset(0, title, 0);
        b.addOffset(2, items, 0);
        b.addInt(4, 1, 0);
        b.addShort(1, (short) 5, 0);
        int module = b.endTable();
        int modules = b.createVectorOfTables(new int[]{module});
        int token = b.createString("tk");
        b.startTable(8);
        b.addOffset(4, token, 0);
        b.addOffset(5, modules, 0);
        b.addShort(2, (short) 7, 0);
        b.addShort(1, version, 0);
        b.finish(b.endTable());
        return b.sizedByteArray();
    }

    /** The answer as the server frames it: a lead byte, type 4, size, CRC32, the deflated table. */
    private static byte[] answer() {
        byte[] payload = deflate(table((short) 0));
        CRC32 crc = new CRC32();
        crc.update(payload);
        ByteBuffer frame = ByteBuffer.allocate(10 + payload.length);
        frame.put((byte) 0).put((byte) 4).putInt(payload.length).putInt((int) crc.getValue()).put(payload);
        return frame.array();
    }

    /**
     * The request key file (z_p_f.p2) as the SDK reads it: version header, length, CRC32 and the
     * deflated table of a public key (the built-in key is hidden); the test's own key.
     */
    private static void deliverKeyFile(Application app) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        FlatBufferBuilder b = new FlatBufferBuilder();
        int name = b.createString(Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded()));
        b.startTable(2);
        b.addOffset(0, name, 0);
        b.addInt(1, 1, 0);
        b.finish(b.endTable());
        byte[] table = b.sizedByteArray();
        CRC32 crc = new CRC32();
        crc.update(table);
        DataOutputStream out = new DataOutputStream(new FileOutputStream(app.getFileStreamPath("z_p_f.p2")));
        out.write(2);
        out.writeInt(1);
        out.writeShort(table.length);
        out.writeInt((int) crc.getValue());
        out.write(deflate(table));
        out.close();
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater(9, true);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream deflated = new ByteArrayOutputStream();
        byte[] chunk = new byte[512];
        while (!deflater.finished()) {
            deflated.write(chunk, 0, deflater.deflate(chunk));
        }
        return deflated.toByteArray();
    }

    private static void sync(Application app, AtomicInteger requests, int expected) throws InterruptedException {
        SyncTask task = new SyncTask(app);
        task.trigger(new org.dorravio.library.core.SyncTask.Trigger(EventType.MANUAL_SYNC));
        for (int i = 0; i < 50 && task.running; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(expected, requests.get());
    }

    @Test
    public void answerIsStoredAndAModuleIsAskedForAgainOnlyAfterItsInterval() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A start after the user agreed to the privacy terms: the core runs its main side.
        SwitchGate.markAgreed();
        AppContext.init(app);
        PrefsUtils.initialize(app);
        CacheManager.initDaos();
        deliverKeyFile(app);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final AtomicInteger requests = new AtomicInteger();
        final byte[] answer = answer();
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/c";
        CloudSdk.setUrlProvider(new CloudUrlProvider() {
            @Override public String getConfigUrl() { return url; }
            @Override public String getFileUrl() { return url; }
        });
        CloudBridge.addPendingKeys("mx");

        sync(app, requests, 1);
        assertEquals("vx", CacheManager.getValue("kx"));
        assertNull(CacheManager.getValue("kr"));
        assertEquals(7 * 60 * 1000L, CloudConfigPrefs.getLong(app, "asit", 0L));
        List<SyncRecord> records = CacheManager.loadRecords();
        assertEquals(1, records.size());
        assertEquals(5, records.get(0).intervalMinutes);

        // Synced just now: not due within its 5 minutes.
        sync(app, requests, 1);
        // Five minutes and a moment later it is due again.
        SyncRecord record = records.get(0);
        record.lastTime -= 5 * 60 * 1000L + 1;
        CacheManager.saveRecords(records);
        sync(app, requests, 2);
        server.stop(0);
    }

    @Test
    public void anAnswerOfAnotherSchemaVersionIsRefused() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        PrefsUtils.initialize(app);
        CacheManager.initDaos();
        AdMessageHandler handler = new AdMessageHandler(app, new org.dorravio.library.core.SyncTask.Trigger(EventType.MANUAL_SYNC));

        assertFalse(handler.decode(ByteBuffer.wrap(table((short) 1))));
        assertNull(CacheManager.getValue("kx"));
        assertEquals(0L, CloudConfigPrefs.getLong(app, "asit", 0L));
        assertTrue(CacheManager.loadRecords().isEmpty());
    }
}
