package org.dorravio.library.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ads.sdk.CacheManager;

import org.dorravio.library.storage.KeyValueRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;

/**
 * Hears the cloud core's cache update (CloudBridge.sendCacheUpdate, sent when a sync answer is
 * stored) in every process: each updated module's values, as that sync stored them, replace what
 * ConfigStore holds, its removed entries leave it, and the module's listeners are told
 * (CloudBridge.notifyObservers). The sender's action and extra names are hidden in the code; the
 * receiver reads the same names ("" here as there).
 */
public final class CloudActionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String[] modules = intent.getStringArrayExtra("");
        if (modules == null) {
            return;
        }
        long time = intent.getLongExtra("", 0L);
        Serializable removed = intent.getSerializableExtra("");
        for (String module : modules) {
            Map<String, String> values = CacheManager.loadSettingsBefore(module, time);
            ConfigStore.updateAll(values);
            if (removed instanceof Map<?, ?> && ((Map<?, ?>) removed).get(module) instanceof ArrayList<?>) {
                HashSet<String> keys = new HashSet<>();
                for (Object item : (ArrayList<?>) ((Map<?, ?>) removed).get(module)) {
                    keys.add(((KeyValueRecord.KeyValueParcel) item).key);
                }
                ConfigStore.removeAll(keys);
            }
            CloudBridge.notifyObservers(module, values);
        }
    }
}
