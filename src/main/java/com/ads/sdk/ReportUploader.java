package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads per-strategy id lists and reports whether the server acknowledged them.
 */
public class ReportUploader {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String buildReportBody(Map<String, List<String>> reportMap,
            String summary, Map<String, String> batchInfo)
            throws JSONException {
        PatchProxyResult patchProxy = PatchProxy.proxy(
                new Object[]{reportMap, summary, batchInfo}, this,
                changeQuickRedirect, false, 5080,
                new Class[]{Map.class, String.class, Map.class}, String.class);
        if (patchProxy.isSupported)
            return (String) patchProxy.result;
        JSONObject succObj = new JSONObject();
        JSONArray strategyItems = new JSONArray();
        // reportMap must not be null; each entry becomes an object with the strategy under "rr"
        // and its ids under "rs".
        for (Map.Entry<String, List<String>> entry : reportMap.entrySet()) {
            String strategy = entry.getKey();
            List<String> succIds = entry.getValue();
            JSONArray jSuccI = new JSONArray(succIds);
            JSONObject itemObj = new JSONObject();
            itemObj.put("rr", strategy);
            itemObj.put("rs", jSuccI);
            strategyItems.put(itemObj);
        }
        succObj.put("u", summary);
        succObj.put("o", strategyItems);
        // Batch keys are added last and can overwrite "u" or "o"; null values are sent as empty
        // strings.
        if (batchInfo != null)
            for (Map.Entry<String, String> entry : batchInfo.entrySet()) {
                String key = entry.getKey();
                String value = (entry.getValue() != null) ? entry.getValue() : "";
                succObj.put(key, value);
            }
        return succObj.toString();
    }

    // 发送上报
    public boolean sendReport(Map<String, List<String>> reportMap,
            String summary, Map<String, String> batchInfo)
            throws Exception {
        PatchProxyResult patchProxy = PatchProxy.proxy(
                new Object[]{reportMap, summary, batchInfo}, this,
                changeQuickRedirect, false, 5081,
                new Class[]{Map.class, String.class, Map.class}, boolean.class);
        if (patchProxy.isSupported)
            return ((Boolean) patchProxy.result).booleanValue();
        String requestBody = buildReportBody(reportMap, summary, batchInfo);
        String endpoint = CleanSdkCallbackHolder.getCallback().getPackageName();
        String response = CloudHttpClient.getInstance().post(endpoint, requestBody);
        // An empty or non-JSON response, or one lacking "y", throws instead of returning false.
        JSONObject ackObj = new JSONObject(response);
        // Success means the acknowledgement field "y" equals 0.
        return (ackObj.getInt("y") == 0);
    }
}
