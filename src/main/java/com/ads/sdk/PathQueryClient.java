package com.ads.sdk;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 路径查询客户端 */
public class PathQueryClient {
    /**
     * Robust hot-patch hook; when a patch is loaded, each method below returns the patched result
     * from PatchProxy instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 查询路径信息
     *
     * @return 路径→清理项映射，响应为空时返回 null
     */
    public Map<Pair<String, String>, List<CleanPathItem>> queryPaths(
            Map<String, String> pathMap, int batchSize, String summary,
            Map<String, String> batchInfo) throws Exception {
        // The id 5072 and the Class array must match this method's signature or the patched body
        // will not be dispatched here.
        PatchProxyResult patchProxy = PatchProxy.proxy(
                new Object[]{pathMap, new Integer(batchSize), summary, batchInfo}, this,
                changeQuickRedirect, false, 5072,
                new Class[]{Map.class, Integer.TYPE, String.class, Map.class}, Map.class);
        if (patchProxy.isSupported)
            return (Map) patchProxy.result;
        // This map is never filled or returned; the result always comes from parseResponse.
        Map<Pair<String, String>, List<CleanPathItem>> pathItemMap = new LinkedHashMap<>();
        String reqBody = buildRequest(pathMap, batchSize, summary, batchInfo);
        // The elapsed-time value is discarded, so this call has no effect on the result.
        SystemClock.elapsedRealtime();
        String url = CleanSdkCallbackHolder.getCallback().getPath();
        String response = CloudHttpClient.getInstance().post(url, reqBody);
        // An empty or null response body yields null, the same as a server error, so callers
        // cannot tell the two apart.
        if (TextUtils.isEmpty(response))
            return null;
        return parseResponse(pathMap, response, url);
    }

    // 解析响应
    public Map<Pair<String, String>, List<CleanPathItem>> parseResponse(
            Map<String, String> pathMap, String response,
            String endpoint) throws JSONException {
        PatchProxyResult patchProxy =
                PatchProxy.proxy(new Object[]{pathMap, response, endpoint}, this,
                        changeQuickRedirect, false, 5073,
                        new Class[]{Map.class, String.class, String.class}, Map.class);
        if (patchProxy.isSupported)
            return (Map) patchProxy.result;
        // A malformed body throws JSONException to the caller rather than returning null.
        JSONObject jsonObject = new JSONObject(response);
        Map<Pair<String, String>, List<CleanPathItem>> map = new HashMap<>();
        // A missing error_code defaults to -1, so a response without it is treated as a failure
        // and reported.
        int errorCode = jsonObject.optInt("error_code", -1);
        if (errorCode != 0) {
            ScanReporter.reportAction("scan_engine", "Http", endpoint, response);
            return null;
        } else {
            String serverTimeTag = jsonObject.optString("t");
            // The server time tag is stored only when present and is sent back as "t" by
            // buildRequest on the next query.
            if (!TextUtils.isEmpty(serverTimeTag))
                SpHelper.putStringPref(AppContext.getAppContext(), "path_query_time_tag", serverTimeTag);
            JSONArray nArray = jsonObject.optJSONArray("n");
            if (nArray == null || nArray.length() == 0)
                return map;
            int i;
            // The labelled continue inside the inner loop moves straight to the next entry once
            // all "m" items are read.
            label76: for (i = 0; i < nArray.length(); i++) {
                JSONObject nObject = nArray.getJSONObject(i);
                if (nObject == null)
                    continue;
                String p = nObject.optString("p");
                // Entries missing "p" or "v" are skipped, because both form the map key.
                if (TextUtils.isEmpty(p))
                    continue;
                String v = nObject.optString("v");
                if (TextUtils.isEmpty(v))
                    continue;
                Pair<String, String> pair = new Pair<>(p, v);
                String md5Str = nObject.optString("f");
                long catchId = CacheIdHasher.hashToLong(p);
                List<CleanPathItem> list = new ArrayList<>();
                JSONArray jsonArray = nObject.optJSONArray("m");
                // An entry with no "m" items is left out of the map entirely, not mapped to an
                // empty list.
                if (jsonArray != null && jsonArray.length() != 0) {
                    int j = 0;
                    while (true) {
                        if (j >= jsonArray.length()) {
                            map.put(pair, list);
                            continue label76;
                        }
                        JSONObject jObject = jsonArray.getJSONObject(j);
                        CleanPathItem cleanPathItem = new CleanPathItem();
                        // Unlike the opt* reads above, getString and getInt throw on a missing
                        // field, aborting the whole parse.
                        cleanPathItem.pathId = jObject.getString("a");
                        cleanPathItem.pkgId = catchId;
                        cleanPathItem.summary = p;
                        cleanPathItem.flags = jObject.getInt("s");
                        list.add(cleanPathItem);
                        // Items with flag 3 carry only id and flag; every other flag requires all
                        // of fields b through k.
                        if (cleanPathItem.flags != 3) {
                            cleanPathItem.pathType = jObject.getInt("b");
                            cleanPathItem.cleanType = jObject.getInt("c");
                            cleanPathItem.cleanLevel = jObject.getInt("d");
                            cleanPathItem.cleanAdv = jObject.getInt("e");
                            cleanPathItem.cleanPro = jObject.getInt("f");
                            cleanPathItem.dir = jObject.getString("g");
                            cleanPathItem.createTime = jObject.getString("j");
                            cleanPathItem.descId = jObject.getString("k");
                        }
                        j++;
                    }
                }
            }
            return map;
        }
    }

    // 构建请求体
    public String buildRequest(Map<String, String> pathMap, int batchSize,
            String summary, Map<String, String> batchInfo)
            throws JSONException {
        PatchProxyResult patchProxy = PatchProxy.proxy(
                new Object[]{pathMap, new Integer(batchSize), summary, batchInfo}, this,
                changeQuickRedirect, false, 5074,
                new Class[]{Map.class, Integer.TYPE, String.class, Map.class}, String.class);
        if (patchProxy.isSupported)
            return (String) patchProxy.result;
        // A null or empty path map sends "{}" with no time tag or batch fields.
        if (pathMap == null || pathMap.isEmpty())
            return "{}";
        JSONArray o = new JSONArray();
        for (String p : pathMap.keySet()) {
            JSONObject pObject = new JSONObject();
            pObject.put("p", p);
            pObject.put("v", pathMap.get(p));
            o.put(pObject);
        }
        JSONObject request = new JSONObject();
        String timeTag = SpHelper.getStringPref(AppContext.getAppContext(), "path_query_time_tag", "");
        request.put("u", summary);
        request.put("t", timeTag);
        request.put("o", o);
        // Batch fields are written after u, t and o, so a batch key with one of those names
        // overwrites it; null values become empty strings.
        if (batchInfo != null)
            for (Map.Entry<String, String> entry : batchInfo.entrySet()) {
                String value;
                String key = entry.getKey();
                if (entry.getValue() != null) {
                    value = entry.getValue();
                } else {
                    value = "";
                }
                request.put(key, value);
            }
        return request.toString();
    }
}
