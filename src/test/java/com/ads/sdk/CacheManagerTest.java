package com.ads.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.flatbuffers.FlatBufferBuilder;

import org.dorravio.library.core.model.SyncRecord;
import org.dorravio.library.storage.KeyValueRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The cloud SDK's cache: config entries stored per module are read back; the daily trim and the
 * removal of keys drop a module's entries with its sync record, so the sync task asks for it anew.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheManagerTest {

    private static KeyValueRecord entry(String module, String key, String value) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int k = builder.createString(key);
        int v = builder.createString(value);
        builder.startTable(3);
        builder.addOffset(0, k, 0);
        builder.addOffset(1, v, 0);
        builder.finish(builder.endTable());
        ByteBuffer buffer = builder.dataBuffer();
        AdKeyValue item = new AdKeyValue().init(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        return new KeyValueRecord(item, module, 1L);
    }

    private static SyncRecord record(String module, long lastTime) {
        SyncRecord record = new SyncRecord(module);
        record.intervalMinutes = 5;
        record.lastTime = lastTime;
        return record;
    }

    private static Map<String, Long> lastTimes() {
        Map<String, Long> times = new TreeMap<>();
        for (SyncRecord record : CacheManager.loadRecords()) {
            assertEquals(5, record.intervalMinutes);
            times.put(record.name, record.lastTime);
        }
        return times;
    }

    @Test
    public void storedModulesAreReadBackAndTrimmedWithTheirSyncRecords() {
        AppContext.init((Application) RuntimeEnvironment.getApplication());
        CacheManager.initDaos();
        CacheManager.saveEvents(Arrays.asList(entry("ma", "k1", "v1"), entry("mb", "k2", "v2"), entry("mc", "k3", "v3")));
        CacheManager.saveRecords(Arrays.asList(record("ma", 3000L), record("mb", 1000L), record("mc", 2000L)));
        assertEquals("v2", CacheManager.getValue("k2"));
        assertEquals("{ma=3000, mb=1000, mc=2000}", lastTimes().toString());

        // The daily trim clears the module synced longest ago.
        CacheManager.clearCurrentTimestamp();
        assertNull(CacheManager.getValue("k2"));
        assertEquals("v1", CacheManager.getValue("k1"));
        assertEquals("{ma=3000, mc=2000}", lastTimes().toString());

        CacheManager.removeRecordsByKeys(Collections.singleton("k1"));
        assertNull(CacheManager.getValue("k1"));
        assertEquals("{mc=2000}", lastTimes().toString());

        // A sync stamps the module's record in place.
        List<SyncRecord> synced = Collections.singletonList(record("mc", 4000L));
        CacheManager.saveRecords(synced);
        assertEquals("{mc=4000}", lastTimes().toString());
        assertEquals("v3", CacheManager.getValue("k3"));
    }
}
