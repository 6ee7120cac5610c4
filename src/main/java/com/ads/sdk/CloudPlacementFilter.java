package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps each ad position id to per-placement integer limits, parsed from a JSON array. Parsing only
 * happens when the "enable" flag in "e_p_l_c.prop" is 1.
 */
public class CloudPlacementFilter extends ConfigFile {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static CloudPlacementFilter instance;
    private Context context;
    private ConcurrentHashMap<String, HashMap<String, Integer>> placementMap = new ConcurrentHashMap<>();

    private CloudPlacementFilter(Context context) {
        super(context, "e_p_l_c.prop");
        this.context = context;
        // The map is filled during construction. If the feature is disabled at that point, it
        // stays empty until refresh is called.
        refresh();
    }

    public static CloudPlacementFilter getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8055, new Class[]{Context.class}, CloudPlacementFilter.class);
        if (proxy.isSupported) {
            return (CloudPlacementFilter) proxy.result;
        }
        if (instance == null) {
            synchronized (CloudPlacementFilter.class) {
                if (instance == null) {
                    instance = new CloudPlacementFilter(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void registerConfigListener(AppContext.InitCallback initCallback) {
        if (PatchProxy.proxy(new Object[]{initCallback}, null, changeQuickRedirect, true, 8056, new Class[]{AppContext.InitCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Asks for updates to this config file. After a change, refresh must be called for the new
        // data to reach the map.
        AppContext.fetchConfig(initCallback, "e_p_l_c.prop");
    }

    public String getCloudConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8058, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : loadConfigString(this.context);
    }

    public boolean isEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8059, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getInt("enable", 0) == 1;
    }

    /**
     * Expects entries like {"adPositionId":"p1","placementId":{"x":3}}, which store p1 -> {x=3}.
     */
    private void parsePlacements() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String cloudConfig = getCloudConfig();
        if (TextUtils.isEmpty(cloudConfig)) {
            return;
        }
        try {
            JSONArray positionArray = new JSONArray(cloudConfig);
            // Empty text or an empty array leaves the previous map untouched, so old limits
            // survive.
            if (positionArray.length() == 0) {
                return;
            }
            // The map is cleared before refilling. If a JSONException occurs partway through, the
            // map is left partly filled.
            this.placementMap.clear();
            for (int i = 0; i < positionArray.length(); i++) {
                JSONObject positionJson = positionArray.getJSONObject(i);
                if (positionJson.has("adPositionId")) {
                    String positionKey = positionJson.getString("adPositionId");
                    if (!TextUtils.isEmpty(positionKey) && positionJson.has("placementId")) {
                        HashMap<String, Integer> placementLimits = new HashMap<>();
                        JSONObject placementJson = positionJson.getJSONObject("placementId");
                        Iterator<String> it = placementJson.keys();
                        while (it.hasNext()) {
                            String next = it.next();
                            placementLimits.put(next, placementJson.getInt(next));
                        }
                        // Positions with no placements are skipped, so lookups for them fall
                        // through to 0.
                        if (placementLimits.size() > 0) {
                            this.placementMap.put(positionKey, placementLimits);
                        }
                    }
                }
            }
        } catch (JSONException e) {
        }
    }

    // Prefers the stored file and falls back to the bundled asset.
    private String loadConfigString(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8061, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // An IllegalStateException from the file read is logged and treated like an empty result.
        // Both cases fall back to the asset.
        String storedConfig = null;
        try {
            storedConfig = CloudFileUtils.readString(context, "e_p_l");
        } catch (IllegalStateException unused) {
            Log.v("Hulk.FilterPlacementIdCloud", "file not found");
        }
        if (!TextUtils.isEmpty(storedConfig)) {
            return storedConfig;
        }
        try {
            return readStream(context.getAssets().open("e_p_l"));
        } catch (IOException unused2) {
            // When the asset cannot be opened, the result is null or empty, and parsing then stops
            // early.
            return storedConfig;
        }
    }

    private String readStream(InputStream inputStream) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inputStream}, this, changeQuickRedirect, false, 8062, new Class[]{InputStream.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        // The text is read only while the reader reports it is ready, and line breaks are dropped.
        // This is harmless for JSON, but it joins lines that depended on newlines.
        while (bufferedReader.ready()) {
            // readLine returns null at the end of the stream, and appending that null would add
            // the text "null".
            sb.append(bufferedReader.readLine());
        }
        try {
            bufferedReader.close();
        } catch (IOException unused) {
        }
        try {
            inputStream.close();
        } catch (IOException unused2) {
        }
        return sb.toString();
    }

    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The enable flag is checked again on every refresh. When it is off, the existing map is
        // left as it is.
        if (isEnabled()) {
            parsePlacements();
        }
    }

    public int getPlacementLimit(String positionId, String placementKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{positionId, placementKey}, this, changeQuickRedirect, false, 8064, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The result is 0 when the feature is off, either id is empty, or no entry matches.
        // Callers should read 0 as "no limit configured".
        if (isEnabled() && !TextUtils.isEmpty(positionId) && !TextUtils.isEmpty(placementKey)) {
            ConcurrentHashMap<String, HashMap<String, Integer>> positionLimits = this.placementMap;
            if (positionLimits != null && positionLimits.size() > 0 && this.placementMap.get(positionId) != null && this.placementMap.get(positionId).get(placementKey) != null) {
                return this.placementMap.get(positionId).get(placementKey).intValue();
            }
        }
        return 0;
    }
}
