package com.ads.sdk;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.dorravio.library.CloudConfig;
import org.dorravio.library.core.CloudBridge;
import org.dorravio.library.core.SyncTask;
import org.dorravio.library.core.TriggerAction;
import org.dorravio.library.data.model.ConfigModule;
import org.dorravio.library.experiment.SyncHelper;
import org.dorravio.library.storage.KeyValueRecord;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/*
 *AdMessage 解析器
 */
public final class AdMessageHandler extends TriggerAction
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion((byte) 0);

    public AdMessageHandler(Context context, SyncTask.Trigger listener)
    {
        super(context, listener);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    @Override
    public Boolean decode(ByteBuffer buffer) {
        // A patch installed through Robust can replace this whole method; when it reports
        // isSupported its result is returned unchanged and nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer}, this, changeQuickRedirect, false, 9198,
                new Class[]{ByteBuffer.class}, Boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AdResponse.Root response = AdResponse.Root.getRootAsResponse(buffer);
        response.getSource();
        // Only schema version 0 is understood; any other version is rejected before settings are
        // written or modules stored.
        if (response.getVersion() != 0) {
            return Boolean.FALSE;
        }

        short code = response.getCode();
        int status = response.getStatus();
        int recordCount = response.getRecordCount();
        long timestamp = response.getTimestamp();
        String token = response.getToken();
        Bundle settings = new Bundle();
        settings.putString("t", token);
        // the code field holds minutes, stored as milliseconds
        settings.putLong("asit", code * 60L * 1000L);
        settings.putInt("adc", status);
        Context context = getContext();
        CloudConfigPrefs.save(context, settings);

        ArrayList<ConfigModule> modules = new ArrayList<>();
        ArrayList<KeyValueRecord> primaryItems = new ArrayList<>();
        ArrayList<KeyValueRecord> secondaryItems = new ArrayList<>();
        HashSet<String> moduleNames = new HashSet<>();
        HashMap<String, ArrayList<KeyValueRecord.KeyValueParcel>> removedItems = new HashMap<>();
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder versions = new StringBuilder();
        CloudConfig config = CloudBridge.getConfig();
        // Without a ModuleVersionConfig every module counts as changed, so all its items are
        // collected.
        ModuleVersionConfig versionConfig = config instanceof ModuleVersionConfig ? (ModuleVersionConfig) config : null;
        HashMap<String, Integer> moduleVersions = versionConfig != null ? versionConfig.moduleVersions : null;
        int totalItemCount = 0;
        for (int index = 0; index < recordCount; index++) {
            Record message = response.getRecord(index);
            int itemCount = message.getEntriesLength();
            ConfigModule module = new ConfigModule(message);
            String name = module.name;
            Bundle event = new Bundle();
            event.putString("action_s", "AUM");
            event.putString("name_s", name);
            CloudEventLogger.logEvent(event, false);
            Integer knownVersion = moduleVersions != null ? moduleVersions.get(name) : null;
            // A module absent from the known versions is treated as changed.
            boolean changed = knownVersion == null || module.version != knownVersion.intValue();
            moduleNames.add(name);
            modules.add(module);
            // Builds "name=version" pairs joined by '|', e.g. "a=3|b=7", for the update log.
            if (versions.length() > 0) {
                versions.append('|');
            }

            versions.append(name);
            versions.append('=');
            versions.append(module.version);
            // Counts every item in the record, including those of unchanged modules that are never
            // collected.
            totalItemCount += itemCount;
            for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                AdKeyValue keyValue = message.getEntry(itemIndex);
                KeyValueRecord item = new KeyValueRecord(keyValue, name, currentTimeMillis);
                // items are only collected for modules whose version changed
                if (changed) {
                    int type = item.type;
                    // Type -1 marks a removal; its key and value are grouped per module name and
                    // handed to notifyUpdate rather than stored.
                    if (type == -1) {
                        ArrayList<KeyValueRecord.KeyValueParcel> removed = removedItems.get(name);
                        if (removed == null) {
                            removed = new ArrayList<>();
                            removedItems.put(name, removed);
                        }
                        removed.add(new KeyValueRecord.KeyValueParcel(item.key, item.value));
                    } else if (type == 0) {
                        primaryItems.add(item);
                    } else if (type == 1) {
                        secondaryItems.add(item);
                    }
                }

                boolean tracked = CloudBridge.isSampled(item.key);
                if (tracked) {
                    Bundle updateEvent = new Bundle();
                    updateEvent.putString("action_s", "AU");
                    updateEvent.putString("source_s", CloudEventLogger.getSourceName(this.trigger));
                    updateEvent.putString("name_s", module.name);
                    updateEvent.putString("key_s", item.key);
                    updateEvent.putString("value_s", item.value);
                    updateEvent.putLong("publish_time_l", module.publishTime);
                    long receiveTimeCost = 0L;
                    // A publish time of zero means none was sent, so the cost stays 0 instead of
                    // equalling the whole timestamp.
                    if (module.publishTime != 0L) {
                        receiveTimeCost = timestamp - module.publishTime;
                    }
                    updateEvent.putLong("receive_time_cost_l", receiveTimeCost);
                    CloudEventLogger.logEvent(updateEvent, false);
                }

                // The module event bundle is reused per item; clearing drops the module fields
                // logged above.
                event.clear();
                event.putString("action_s", "AMK");
                event.putString("name_s", item.key);
                event.putString("flag_s", String.valueOf(tracked));
                CloudEventLogger.logEvent(event, false);
            }
        }

        SyncHelper.submitAll(response);
        CloudEventLogger.logUpdate(this.trigger, versions.toString(), moduleNames.size(), totalItemCount);
        // Storage happens after the loop so the log and stores see the full set; notifyUpdate runs
        // last, after everything is saved.
        ConfigStorage.saveModules(modules);
        ConfigStorage.savePrimaryItems(primaryItems);
        ConfigStorage.saveSecondaryItems(secondaryItems);
        CloudBridge.sendCacheUpdate(context, moduleNames, currentTimeMillis, removedItems);
        return Boolean.TRUE;
    }
}
