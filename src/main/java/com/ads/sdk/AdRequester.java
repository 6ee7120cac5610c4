package com.ads.sdk;

import com.bx.adsdk.CacheEntry;

import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequester {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Maps each requested dir to its rule by position, so entry i of "o" must answer list.get(i).
     * A longer response array throws IndexOutOfBoundsException.
     */
    private Map<String, ResidualDirRule> parseResponse(List<String> list, String response)
            throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{list, response}, this, changeQuickRedirect, false, 5667,
                new Class[]{List.class, String.class}, Map.class);
        if (result.isSupported) {
            return (Map<String, ResidualDirRule>) result.result;
        } else {
            JSONObject jsonObj = new JSONObject(response);
            JSONArray aryObj = null;
            Map<String, ResidualDirRule> ruleMap = new HashMap<String, ResidualDirRule>();

            int errCode = jsonObj.getInt("error_code");
            // A nonzero error_code yields an empty map rather than null or an exception.
            if (errCode != 0) {
                return ruleMap;
            }

            String serverKey = jsonObj.getString("p");
            aryObj = jsonObj.getJSONArray("o");
            for (int i = 0; i < aryObj.length(); ++i) {
                JSONObject ruleObj = aryObj.getJSONObject(i);
                String dir = list.get(i);

                // An entry that has "w" gets a fixed rule with result code 7 and only the dir
                // filled in. All other fields stay at their defaults.
                if (ruleObj.has("w")) {
                    ResidualDirRule rule = new ResidualDirRule();
                    if (ResidualItemLoader.useDirMap) {
                        rule.dir = CacheEntry.CachePath.joinParts(CacheEntry.CachePath
                                .splitSlash(dir));
                    } else {
                        rule.dir = dir;
                    }
                    rule.resultCode = 7;
                    ruleMap.put(dir, rule);
                } else {
                    ResidualDirRule rule = new ResidualDirRule();
                    rule.pathId = ruleObj.optInt("a");
                    rule.dir = ruleObj.optString("b");
                    rule.resultCode = ruleObj.optInt("c");
                    rule.cleanType = ruleObj.optInt("d");
                    rule.contentType = ruleObj.optInt("e");
                    rule.cleanAdvice = ruleObj.optInt("f");
                    rule.dirs = ruleObj.optString("g");
                    rule.packages = ruleObj.optString("h");
                    rule.rePackages = ruleObj.optString("i");
                    HashMap<String, CacheSubItem> subItemMap = null;
                    // A malformed "j" array is skipped, and subItems stays null or holds the
                    // entries parsed so far.
                    do {
                        try {
                            JSONArray subItemAry = ruleObj.getJSONArray("j");
                            if ((subItemAry != null) && (subItemAry.length() != 0)) {
                                subItemMap =
                                        new HashMap<String, CacheSubItem>(subItemAry.
                                                length());
                                for (int idx = 0; idx < subItemAry.length(); ++idx) {
                                    JSONObject subItemObj = subItemAry.getJSONObject(idx);
                                    String subDir = subItemObj.
                                            optString("p");
                                    String rangeStart = subItemObj.
                                            optString("r");
                                    String rangeEnd = subItemObj.
                                            optString("s");

                                    CacheSubItem subItem = new CacheSubItem();
                                    subItem.rangeStart = rangeStart;
                                    subItem.rangeEnd = rangeEnd;
                                    // Entries with the same "p" key overwrite earlier ones.
                                    subItemMap.put(subDir, subItem);
                                }
                                rule.langNameAlert = subItemAry.toString();
                            }
                        } catch (Exception e) {
                        }

                    } while (false);
                    rule.subItems = subItemMap;

                    rule.subDirs = ruleObj.optString("k");
                    rule.cleanTime = ruleObj.optInt("l");
                    rule.suffixInfo = ruleObj.optString("m");
                    rule.uninstallCleanTime = ruleObj.optInt("x");
                    rule.displayName = ruleObj.optString("n");
                    rule.serverKey = serverKey;
                    ruleMap.put(dir, rule);
                }
            }
            return ruleMap;
        }
    }

    /**
     * Posts the request and returns the parsed rules. An empty HTTP response gives null, and a
     * nonzero server error code gives an empty map.
     */
    public Map<String, ResidualDirRule> requestAds(List<String> list, String serverKey,
            Map<String, String> verParams) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, serverKey, verParams},
                this, changeQuickRedirect, false, 5668,
                new Class[]{List.class, String.class, Map.class},
                Map.class);
        if (result.isSupported) {
            return (Map<String, ResidualDirRule>) result.result;
        }
        String requestBody = buildRequestJson(list, serverKey, verParams);
        SystemClock.elapsedRealtime();

        String version = CleanSdkCallbackHolder.getCallback().getVersion();
        String httpResponse = CloudHttpClient.getInstance().post(version, requestBody);
        if (TextUtils.isEmpty(httpResponse)) {
            return null;
        }
        return parseResponse(list, httpResponse);
    }

    public String buildRequestJson(List<String> list, String serverKey, Map<String, String> parameters)
            throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, serverKey, parameters},
                this, changeQuickRedirect, false, 5669,
                new Class[]{List.class, String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null list sends an empty JSON object with no "p", "o" or "y" keys.
        if (list == null) {
            return "{}";
        }
        JSONArray sub = new JSONArray(list);
        JSONObject json = new JSONObject();
        json.put("p", serverKey);
        json.put("o", sub);
        // "y" is 2 when the callback reports ready and 1 otherwise.
        json.put("y",
                CleanSdkCallbackHolder.getCallback().isReady() ? 2 : 1);

        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                // Extra parameters are added after the fixed keys, so one with the same name
                // replaces "p", "o" or "y". Null values are sent as empty strings.
                json.put(entry.getKey(), entry.getValue() != null ? entry.getValue() : "");
            }
        }
        return json.toString();
    }
}
