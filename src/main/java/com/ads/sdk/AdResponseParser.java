package com.ads.sdk;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.galsatia.HttpResult;

/**
 * 广告请求响应解析
 */
public class AdResponseParser extends BaseResponseParser<AdResult> {
    private List<String> placementIds;

    /**
     * Read once when the parser is built, so a config change only affects parsers created
     * afterwards.
     */
    private boolean filterEnabled = AdConfigManager.getInstance(AppContext.getAppContext()).isEnabled();

    /**
     * Also fixed at construction; the per-pid blacklist lookup is skipped entirely when this is
     * false.
     */
    private boolean blacklistEnabled = BlacklistManager.isPlacementLimitEnabled();

    public AdResponseParser(String... ids) {
        placementIds = kotlin.collections.CollectionsKt.arrayListOf(ids);
    }

    /**
     * An IOException while reading the body leaves datas null, which parseResponse turns into an
     * HttpResult holding no AdResult.
     */
    @Override
    public HttpResult<AdResult> parse(Response response) {
        byte[] datas = null;
        try {
            datas = response.body().bytes();
        } catch (IOException ex) {

        }

        HttpResult<AdResult> httpResult = parseResponse(placementIds, datas, "3");

        return httpResult;
    }

    /**
     * Returns an HttpResult wrapping null for an empty body, an undecodable payload or invalid
     * JSON; a non-1 code still returns the AdResult with its status fields.
     */
    private HttpResult<AdResult> parseResponse(List<String> placementIds, byte[] datas, String wfEndCtx) {
        if (datas == null || datas.length == 0) {
            return new HttpResult<>(null);
        }

        String resultData;
        org.lorvaria.mediation.am.flatbuffer.Response response = null;
        try {
            // The payload is a flatbuffer whose data().resultData() carries the JSON string; 0x51
            // is passed to the decoder as given.
            response = (org.lorvaria.mediation.am.flatbuffer.Response) new FlatBufferDecoder(datas,
                    org.lorvaria.mediation.am.flatbuffer.Response.class).parse((byte) 0x51);
            resultData = response.data().resultData();
        } catch (IOException e) {
            return new HttpResult<>(null);
        }

        JSONObject json;
        try {
            json = new JSONObject(resultData);
        } catch (JSONException e) {
            return new HttpResult<>(null);
        }

        // Missing keys default to 0 or "", so an absent "code" reads as 0 and takes the
        // service-error branch.
        int result = json.optInt("result");
        int code = json.optInt("code");
        String msg = json.optString("msg");
        String logId = json.optString("logId");

        AdResult adResult = new AdResult();
        adResult.setCode(result);
        adResult.setState(code);
        adResult.setName(msg);
        adResult.setDescription(logId);

        //广告服务本身异常
        if (code != 1) {
            HttpResult<AdResult> httpResult = new HttpResult<>(adResult);
            return httpResult;
        }

        //场景
        JSONObject data;
        String requestId;
        requestId = json.optString("requestId");
        // Reached only when code is 1; if "data" is absent this is null and every requested id
        // gets a null Placement.
        data = json.optJSONObject("data");

        if (placementIds != null && placementIds.size() > 0) {
            for (String k : placementIds) {
                // A requested id with no entry in data yields a null Placement, which is still put
                // under that id.
                Placement placement = parsePlacement(k, data == null ? null : data.optJSONObject(k), requestId, wfEndCtx);
                adResult.addHandler(k, placement);
            }
        }

        HttpResult<AdResult> httpResult = new HttpResult<>(adResult);

        return httpResult;
    }

    /**
     * Returns null for an empty id or missing JSON; otherwise the placement may carry an exception
     * alongside partial or no groups.
     */
    private Placement parsePlacement(String placementId, JSONObject json, String requestId, String wfEndCtx) {
        if (TextUtils.isEmpty(placementId) || json == null) {
            return null;
        }

        String resCode = json.optString("resCode");
        String resMsg = json.optString("resMsg");

        long updateTime = System.currentTimeMillis();
        Placement placement = new Placement(placementId);
        placement.setCacheTime(updateTime);
        placement.setRequestId(requestId);
        placement.setTag(wfEndCtx);
        // The server gives the interval in seconds; e.g. 30 becomes 30000 ms.
        placement.setValidDuration(json.optLong("interval") * 1000);

        //场景信息报错
        if (!TextUtils.isEmpty(resCode)) {
            // A resCode of "1" is still recorded as an exception but parsing continues; any other
            // non-empty code stops here.
            placement.addToGroup = new AdException(resCode, resMsg);

            if (!resCode.equals("1")) {
                return placement;
            }
        }

        //场景返回的广告源
        JSONArray waterfall = json.optJSONArray("waterfall");
        if (waterfall == null || waterfall.length() == 0) {
            // No waterfall is reported as "3202", which AdException maps to NETWORK_NO_FILL.
            placement.addToGroup = new AdException("3202");
            return placement;
        }

        //组
        for (int i = 0; i < waterfall.length(); i++) {
            List<Waterfall> group = new ArrayList<>();
            //优先级别
            JSONObject waterfallJSON = waterfall.optJSONObject(i);
            int priority = waterfallJSON.optInt("priority");
            //队列编号
            int sequence_id = waterfallJSON.optInt("seqid");

            //组中广告源
            JSONArray ad_sources = waterfallJSON.optJSONArray("cData");
            // Groups without sources, or whose sources are all filtered out, are skipped and never
            // added.
            if (ad_sources == null || ad_sources.length() == 0) {
                continue;
            }

            List<AdSource> adListInGroup = new ArrayList<>();
            for (int j = 0; j < ad_sources.length(); j++) {
                AdSource adSource = parseAdSource(ad_sources.optJSONObject(j), updateTime, priority, sequence_id, placementId);
                if (adSource != null) {
                    adListInGroup.add(adSource);
                }
            }

            Waterfall ai = null;
            if (!adListInGroup.isEmpty()) {
                ai = new Waterfall(priority, sequence_id);
                ai.setAdList(adListInGroup);
            }

            if (ai != null) {
                group.add(ai);
                placement.addToGroup(group, priority);
            }
        }
        return placement;
    }

    /**
     * Returns null to drop a source: missing pid or class name, config or blacklist rejection,
     * unknown ad name, or statistics filtering.
     */
    private AdSource parseAdSource(JSONObject json, long updateTime, int priority, int sequenceId, String placementId) {
        if (json == null) {
            return null;
        }

        String pid = json.optString("pid");
        if (TextUtils.isEmpty(pid)) {
            return null;
        }

        if (filterEnabled && !AdConfigManager.getInstance(AppContext.getAppContext()).isPlacementAllowed(pid)) {
            return null;
        }

        if (blacklistEnabled && BlacklistManager.isLimited(AppContext.getAppContext(), pid)) {
            return null;
        }

        AdSource adSource = new AdSource();
        String networkId = json.optString("networkid");
        String cName = json.optString("cName");
        json.optString("expireTime");
        String cost = json.optString("cost");

        //验证类名
        if (TextUtils.isEmpty(cName)) {
            return null;
        }

        // cName is non-empty here, so the ternary always calls getAdName.
        String adName = TextUtils.isEmpty(cName) ? "" : AdSourceUtil.getAdName(cName);
        if (TextUtils.isEmpty(adName)) {
            return null;
        }

        //监测数据过滤
        if (FilterManager.getInstance(AppContext.getAppContext()).isStatisticsEnabled() && SourceFilter.isLimitReached(AppContext.getAppContext(), adName)) {
            return null;
        }

        adSource.setAdName(adName);

        int eCPM;
        try {
            // A missing or non-numeric cost becomes an eCPM of 0 instead of failing the source.
            eCPM = Integer.parseInt(cost);
        } catch (Exception ex) {
            eCPM = 0;
        }

        adSource.setAdAlias(networkId);
        // expireTime is given in seconds; e.g. 600 becomes 600000 ms.
        adSource.setTimeout(json.optLong("expireTime") * 1000);
        adSource.setCacheTime(updateTime);
        adSource.setPriority(priority);
        adSource.setWeight(sequenceId);
        adSource.setCount(eCPM);
        adSource.setAdClass(cName);
        adSource.setAdExtra(placementId);

        String pkg;
        pkg = TextUtils.isEmpty(adName) ? "" : AdSourceUtil.getAdAlias(adName);
        adSource.setAdFlag(pkg);
        // pid is inserted without escaping, so a pid containing a quote yields invalid JSON.
        String data = "{\"ad_pid\": " + "\"" + pid + "\"" + "}";
        adSource.setAdSource(data);
        adSource.parseAdInfo(cName, data);


        return adSource;
    }

}
