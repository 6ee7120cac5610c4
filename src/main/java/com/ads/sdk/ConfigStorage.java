package com.ads.sdk;

import org.dorravio.library.core.model.SyncRecord;
import org.dorravio.library.data.model.ConfigModule;
import org.dorravio.library.storage.KeyValueRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Where a sync answer is kept, in the SDK's cache (CacheManager): each module's sync interval in its
 * sync record, and the config entries (both kinds; an entry's kind stays in its row).
 */
public final class ConfigStorage {

    private ConfigStorage() {
    }

    /** A module's record takes the interval the answer gives; its last sync time is kept. */
    public static void saveModules(List<ConfigModule> modules) {
        HashMap<String, SyncRecord> stored = new HashMap<>();
        for (SyncRecord record : CacheManager.loadRecords()) {
            stored.put(record.name, record);
        }
        ArrayList<SyncRecord> records = new ArrayList<>();
        for (ConfigModule module : modules) {
            SyncRecord record = stored.containsKey(module.name) ? stored.get(module.name) : new SyncRecord(module.name);
            record.intervalMinutes = module.intervalMinutes;
            records.add(record);
        }
        CacheManager.saveRecords(records);
    }

    public static void savePrimaryItems(List<KeyValueRecord> items) {
        CacheManager.saveEvents(items);
    }

    public static void saveSecondaryItems(List<KeyValueRecord> items) {
        CacheManager.saveEvents(items);
    }
}
