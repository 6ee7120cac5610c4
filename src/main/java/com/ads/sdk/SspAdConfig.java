package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Ssp广告配置管理类
 */
public class SspAdConfig extends LegacyConfig {

    /**
     * Singleton over "ssp_ad_config.prop". It maps keys to ad ids, gated by an enable flag.
     */
    private static SspAdConfig instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled lazily from "ssp.ad.id.data". It stays null or empty until that value is non-empty,
     * valid JSON.
     */
    private HashMap<String, String> entries;

    private SspAdConfig(Context context) {
        super(context, "ssp_ad_config.prop");
    }

    public static SspAdConfig getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7990, new Class[]{Context.class}, SspAdConfig.class);
        if (proxy.isSupported) {
            return (SspAdConfig) proxy.result;
        }
        if (instance == null) {
            synchronized (SspAdConfig.class) {
                if (instance == null) {
                    instance = new SspAdConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private String getIdData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7992, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getValueOrDefault("ssp.ad.id.data", "");
    }

    public boolean isAdIdEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7993, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getInt("ssp.ad.id.enable", 0) == 1;
    }

    /**
     * Expects a JSON array of pairs such as [["a","1"],["b","2"]], giving a→1 and b→2. Index 0 is
     * the key and index 1 is the value, and a repeated key keeps its last value.
     */
    private synchronized void parseIdData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7994, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            String idData = getIdData();
            if (TextUtils.isEmpty(idData)) {
                return;
            }
            if (entries == null) {
                entries = new HashMap<>();
            }
            JSONArray idPairs = new JSONArray(idData);
            for (int i = 0; i < idPairs.length(); i++) {
                JSONArray idPair = idPairs.getJSONArray(i);
                // A malformed pair throws out of the loop, so the pairs before it stay in the map
                // and the ones after it are dropped.
                entries.put(idPair.getString(0), idPair.getString(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The package name configured for a placement id; null when the feature is off, when no data
     * exists, or when the id is absent.
     */
    public String getTargetPackageName(String placementId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{placementId}, this, changeQuickRedirect, false, 7995, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!isAdIdEnabled()) {
            return null;
        }
        // A parse is retried on every call while the map stays empty, so a bad config is parsed
        // again on each lookup.
        if (entries == null || entries.size() <= 0) {
            parseIdData();
        }
        if (entries != null && entries.size() > 0) {
            return entries.get(placementId);
        }
        return null;
    }
}
