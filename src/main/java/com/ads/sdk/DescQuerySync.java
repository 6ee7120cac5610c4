/*
 * Keeps a local store of descriptions, keyed by desc_id and language, in step with a server
 * through versioned incremental queries. sync() gathers device parameters and the locale, and
 * buildQuery() turns them into a JSON request carrying the last stored version and time tag.
 * sync() sends that request with CloudHttpClient.post(), and handleResponse() applies the reply to
 * the "query_desc" content URI in batches through writeBatch(). The version, language and time
 * tags live in shared preferences between runs, and a request version of "0" means a full reload
 * that first empties the table.
 */
package com.ads.sdk;

import android.content.ContentValues;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.data.CacheRuleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * DescQuerySync - 同步查询描述信息
 */
public class DescQuerySync {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构建查询请求体，并把本次请求使用的版本号写入 params 的 "requestVer"
     */
    public String buildQuery(Map<String, String> apps, String locale, Map<String, String> params) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{apps, locale, params}, this, changeQuickRedirect, false, 5052,
                new Class[]{Map.class, String.class, Map.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The stored language defaults to the current locale, so on a first run it counts as
        // unchanged and the version stays at its own default of "0".
        String ql = SpHelper.getStringPref(AppContext.getAppContext(), "desc_query_lang_tag", locale);
        String qv = SpHelper.getStringPref(AppContext.getAppContext(), "desc_query_ver_tag", "0");
        // A locale change since the last successful sync resets the version to "0", which makes
        // handleResponse wipe the table and reload every description in the new language.
        if (ql != null && !ql.equals(locale)) {
            qv = "0";
            SpHelper.putStringPref(AppContext.getAppContext(), "desc_query_ver_tag", "0");
        }
        // params works as an output argument: sync() reads "requestVer" back from it so the
        // response is matched against the version actually sent.
        params.put("requestVer", qv);
        String qt = SpHelper.getStringPref(AppContext.getAppContext(), "desc_query_time_tag", "");
        JSONObject j = new JSONObject();
        j.put("u", locale);
        j.put("v", qv);
        j.put("t", qt);
        if (apps != null) {
            for (Map.Entry<String, String> app : apps.entrySet()) {
                // Each app entry becomes a top-level JSON field beside u, v and t, and a null
                // value is sent as an empty string.
                j.put(app.getKey(), app.getValue() != null ? app.getValue() : "");
            }
        }
        return j.toString();
    }

    /**
     * Returns false when the reply is empty and true only when handleResponse accepts it. Network
     * errors propagate as exceptions from post().
     */
    public boolean sync() throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5051, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Map<String, String> params = DeviceParams.getInstance().getParams(AppContext.getAppContext());
        String locale = CleanRuleLocale.getLocaleTag();
        Map<String, String> extras = new HashMap<>();
        String content = buildQuery(params, locale, extras);
        String reqVer = extras.get("requestVer");
        SystemClock.elapsedRealtime();
        // The callback's value is passed to post() as the URL; if it is empty, post() returns null
        // and sync() returns false.
        String token = CleanSdkCallbackHolder.getCallback().getTitle();
        String r = CloudHttpClient.getInstance().post(token, content);
        if (TextUtils.isEmpty(r)) {
            return false;
        }
        return handleResponse(r, locale, reqVer, token);
    }


    /**
     * Returns false after reporting when error_code is anything but 0. On success it stores the
     * time tag, applies every line, and only then stores the new version and language.
     */
    public boolean handleResponse(String r, String locale, String reqVer, String token) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{r, locale, reqVer, token}, this, changeQuickRedirect, false, 5053,
                new Class[]{String.class, String.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        JSONObject object = new JSONObject(r);
        // A reply with no error_code counts as -1 and takes the failure branch.
        int e = object.optInt("error_code", -1);
        if (e == 0) {
            String rspVer = object.optString("v", "");
            String t = object.optString("t");
            if (!TextUtils.isEmpty(t)) {
                SpHelper.putStringPref(AppContext.getAppContext(), "desc_query_time_tag", t);
            }
            List<DescItem> infos = new ArrayList<>();
            Uri uri = Uri.withAppendedPath(CacheRuleProvider.getBaseUri(AppContext.getAppContext()), "query_desc");
            // A full reload deletes every row before the new batches are written.
            if ("0".equals(reqVer)) {
                AppContext.getAppContext().getContentResolver().delete(uri, null, null);
            }
            JSONArray lines = object.optJSONArray("n");
            if (lines != null && lines.length() != 0) {

                for (int i = 0; i < lines.length(); i++) {
                    JSONObject line = lines.getJSONObject(i);
                    DescItem item = new DescItem();

                    // getString and getInt throw when a field is missing, which aborts the whole
                    // response. Batches already written remain, but the version is not saved, so
                    // the next sync sends the same version again.
                    item.descId = line.getString("k");
                    if (TextUtils.isEmpty(item.descId)) continue;

                    item.sortOrder = line.getInt("s");
                    // Sort order 3 marks a removal: the bare item carries no language or text, so
                    // writeBatch deletes that id's rows and inserts nothing.
                    if (item.sortOrder != 3) {
                        JSONArray mapArray = line.getJSONArray("m");
                        // A line without mappings is skipped entirely, which leaves its existing
                        // rows untouched.
                        if (mapArray == null || mapArray.length() == 0) continue;

                        for (int j = 0; j < mapArray.length(); j++) {
                            JSONObject map = mapArray.getJSONObject(j);
                            if (map == null) continue;

                            DescItem descItem = new DescItem();
                            descItem.descId = item.descId;
                            descItem.sortOrder = item.sortOrder;

                            descItem.language = map.getString("u");
                            if (TextUtils.isEmpty(descItem.language)) continue;

                            descItem.desc = map.getString("v");
                            if (TextUtils.isEmpty(descItem.desc)) continue;

                            // Each valid mapping becomes its own row, so one line with "u" values
                            // for two languages adds two items sharing one descId.
                            infos.add(descItem);
                        }
                    } else {
                        infos.add(item);
                    }

                    // 每满 500 条或到最后一行时写入一批
                    if (infos.size() % 500 == 0 || i == lines.length() - 1) {
                        writeBatch(infos, uri);
                    }

                }
                if (!infos.isEmpty()) {
                    writeBatch(infos, uri);
                }
            }
            // The version and language are saved together and only after all lines are applied, so
            // the next buildQuery sees a matching language and does not reset the version.
            if (!TextUtils.isEmpty(rspVer)) {
                SpHelper.putStringPref(AppContext.getAppContext(), "desc_query_ver_tag", rspVer);
                SpHelper.putStringPref(AppContext.getAppContext(), "desc_query_lang_tag", locale);
            }
        } else {
            ScanReporter.reportAction("scan_engine", "Http", token, r);
            return false;
        }

        return true;
    }

    /**
     * Replaces stored rows id by id: first it deletes every row whose desc_id appears in the
     * batch, then it bulk-inserts the items whose sort order is not 3. For example, ids {x, y},
     * where x has two language rows and y is order 3, delete both ids and insert two rows for x.
     * It clears infos so the caller can keep filling the same list.
     */
    private void writeBatch(List<DescItem> infos, Uri uri) {
        List<String> batchIds = new ArrayList<>();
        List<ContentValues> cvs = new ArrayList<>();

        for (DescItem info : infos) {
            batchIds.add(info.descId);
            if (info.sortOrder != 3) {
                cvs.add(info.toContentValues());
            }
        }
        if (batchIds.size() > 0) {
            String s1 = SqlUtils.joinValues(batchIds, true);
            // The result is a where clause of the form "(desc_id in (...))" over every id in this
            // batch, duplicates included.
            String where2 = StringUtils.concat("(desc_id in (", s1, "))");
            AppContext.getAppContext().getContentResolver().delete(uri, where2, null);
        }
        if (cvs.size() > 0) {
            ContentValues[] values = new ContentValues[cvs.size()];
            AppContext.getAppContext().getContentResolver().bulkInsert(uri, cvs.toArray(values));
        }

        infos.clear();
    }
}
