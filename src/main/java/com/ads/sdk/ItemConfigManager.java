package com.ads.sdk;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.dorravio.library.CloudConfig;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton holding item configs from the cloud file, keyed by their sort value.
 */
public class ItemConfigManager {
    private static final ItemConfigManager instance = new ItemConfigManager();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class ItemConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String[] iconUrls;
        public int itemType;
        public String redPoint;
        public int show;
        public int sort;
        public int spanSize;
        public String[] subTitles;
        public String title;


        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42658, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return super.toString();
        }
    }

    private long lastLoadTime;
    private final Map<Integer, ItemConfig> items = new HashMap();
    private final AtomicBoolean loading = new AtomicBoolean(false);

    public static ItemConfigManager getInstance() {
        return instance;
    }

    /**
     * Returns the live map, not a copy; a reload changes it in place.
     */
    public Map<Integer, ItemConfig> getItems() {
        return this.items;
    }

    public void loadItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42657, new Class[0], void.class).isSupported) {
            return;
        }
        // The flag lets only one caller load at a time; concurrent callers return at once.
        if (this.loading.compareAndSet(false, true)) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Skip reloading within ten minutes of the last successful load
            if (this.lastLoadTime > 0 && elapsedRealtime - this.lastLoadTime < 600000 && !this.items.isEmpty()) {
                this.loading.set(false);
                return;
            }
            try {
                // An empty or missing file leaves the current items unchanged but still counts as
                // a load.
                String json = FileOperationUtils.readString(CloudConfig.getConfigFile("main_item_config.json"));
                if (!TextUtils.isEmpty(json)) {
                    Map map = new HashMap();
                    JSONArray jsonArray = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.optJSONObject(i);
                        ItemConfig itemConfig = new ItemConfig();
                        itemConfig.title = object.optString("title");
                        JSONArray subTitleArray = object.optJSONArray("sub_title");
                        if (subTitleArray != null && subTitleArray.length() > 0) {
                            itemConfig.subTitles = new String[subTitleArray.length()];
                            for (int j = 0; j < subTitleArray.length(); j++) {
                                itemConfig.subTitles[j] = subTitleArray.optString(j);
                            }
                        }
                        JSONArray iconUrlArray = object.optJSONArray("icon_url");
                        if (iconUrlArray != null && iconUrlArray.length() > 0) {
                            itemConfig.iconUrls = new String[iconUrlArray.length()];
                            for (int j = 0; j < iconUrlArray.length(); j++) {
                                itemConfig.iconUrls[j] = iconUrlArray.optString(j);
                            }
                        }
                        itemConfig.itemType = object.optInt("item_type");
                        itemConfig.show = object.optInt("show");
                        itemConfig.sort = object.optInt("sort");
                        itemConfig.spanSize = object.optInt("span_size");
                        itemConfig.redPoint = object.optString("red_point");
                        // Duplicate sort values keep the first entry in file order.
                        if (map.get(itemConfig.sort) == null) {
                            map.put(itemConfig.sort, itemConfig);
                        }
                    }
                    // The current items are replaced only when parsing yields at least one entry.
                    if (!map.isEmpty()) {
                        this.items.clear();
                        this.items.putAll(map);
                    }
                }
                this.lastLoadTime = SystemClock.elapsedRealtime();
            } catch (JSONException e) {
            }
            this.loading.set(false);
        }
    }
}
