/*
 * Resolves a batch of AvInfo records against a local cache first and sends only the misses to the
 * cloud scan endpoint in one blocking request. Reply entries are matched back to the pending
 * records by app name, and they take over the local fields of the record they match. Cache hits
 * and matched results are then written to the cache together. Batches of more than five records
 * also carry a list of installed packages, built with toAppInfoSnapshot and
 * AppInfoSnapshot.toJson. A failed request or a malformed reply throws to the caller.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.zenlenix.utils.DigestUtils;
import com.dranetix.av.lib.bean.AvInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudScanner extends ApiClient {
    /** 缓存记录管理器 */
    private final CacheItemRepository cache = new CacheItemRepository();
    /** 云查杀地址 */
    private final String cloudScanUrl = getHostUrl() + "/v2/s/c";

    /**
     * 云查杀扫描
     */
    public List<AvInfo> scanCloud(Context context, List<AvInfo> avInfos) throws Exception {
        // The result holds cache hits first, in input order, and then matched server results in
        // reply order.
        List<AvInfo> scanInfos = new ArrayList<>();
        if (avInfos == null || avInfos.size() <= 0) {
            return scanInfos;
        }
        List<AvInfo> unknownList = new ArrayList<>();

        // 公共参数
        JSONObject jsonObject = buildParams(context);

        //======查询缓存======
        JSONArray jsonArray = new JSONArray();
        List<String> ids = new ArrayList<>();
        for (AvInfo avInfo : avInfos) {
            // Cache keys come from getCachedHash, so records with equal hashes resolve to the same
            // cached entry.
            ids.add(avInfo.getCachedHash());
        }
        Map<String, AvInfo> cacheList = cache.queryAvInfos(ids);
        for (AvInfo avInfo : avInfos) {
            AvInfo inCache = cacheList.get(avInfo.getCachedHash());
            if (inCache != null) {
                scanInfos.add(inCache);
            } else {
                jsonArray.put(avInfo.toQueryJson());
                unknownList.add(avInfo);
            }
        }
        // When every record is cached, no request is made and nothing is written back to the
        // cache.
        if (jsonArray.length() <= 0) {
            // 全部都包含在缓存中
            return scanInfos;
        }

        jsonObject.put("params", jsonArray);

        //======附加应用信息======
        if (avInfos.size() > 5) {
            try {
                JSONArray apps = new JSONArray();
                List<PackageInfo> packages = PackageUtils.getInstalledPackages(context);
                if (packages.size() > 0) {
                    for (PackageInfo packageInfo : packages) {
                        // A package that fails to convert is skipped without stopping the rest.
                        try {
                            AppInfoSnapshot app = toAppInfoSnapshot(packageInfo);
                            JSONObject item = app.toJson();
                            if (item != null) {
                                apps.put(item);
                            }
                        } catch (Exception ignored) {}
                    }
                }
                // Any failure while collecting packages leaves the o field out entirely, and the
                // scan request is still sent.
                jsonObject.put("o", apps);
            } catch (Exception ignored) {}
        }

        String params = "";
        if (jsonObject != null) {
            params = jsonObject.toString();
        }
        if (AvStringUtils.isEmpty(params)) {
            return scanInfos;
        }

        // 调用接口进行扫描
        String response = request(cloudScanUrl, params);

        Bundle extras = new Bundle();
        extras.putString("url_s", cloudScanUrl);

        // 解析数据
        jsonObject = new JSONObject(response);
        JSONArray bb = jsonObject.getJSONArray("bb");
        // Each reply entry fills a new AvInfo; when it has no descriptions, they are built from
        // its virusTags.
        for (int i = 0; i < bb.length(); i++) {
            JSONObject theValue = bb.getJSONObject(i);
            AvInfo avInfo = new AvInfo();
            avInfo.fromJson(theValue);
            if (avInfo.descriptions == null || avInfo.descriptions.isEmpty()) {
                avInfo.descriptions = ScanUtils.buildScanResult(context, avInfo.virusTags);
            }
            avInfo.scanTime = System.currentTimeMillis();
            // takeByName removes the matched record from unknownList, so two reply entries with
            // the same name fill from two different pending records. An entry that matches no
            // pending record is left out of the result.
            AvInfo item = takeByName(unknownList, avInfo.appName);
            if (item != null) {
                // Device and file fields come from the pending record, while the fields filled by
                // fromJson come from the reply.
                avInfo.packageName = item.packageName;
                avInfo.appLabel = item.appLabel;
                avInfo.signatureMd5 = item.signatureMd5;
                avInfo.signatureHash = item.signatureHash;
                avInfo.sourceName = item.sourceName;
                avInfo.versionCode = item.versionCode;
                avInfo.versionName = item.versionName;
                avInfo.systemFlag = item.systemFlag;
                avInfo.installed = item.installed;
                avInfo.firstInstallTime = item.firstInstallTime;
                avInfo.lastUpdateTime = item.lastUpdateTime;
                avInfo.installFlag = item.installFlag;
                avInfo.originPath = item.originPath;
                avInfo.fileSize = item.fileSize;
                avInfo.filePath = item.filePath;
                avInfo.fileMd5 = item.fileMd5;
                scanInfos.add(avInfo);
            }
        }

        //======添加到缓存======
        if (scanInfos.size() > 0) {
            List<CacheItemEntity> cacheList2 = new ArrayList<>();
            for (AvInfo avInfo : scanInfos) {
                cacheList2.add(avInfo.toCacheItemEntity());
            }
            cache.insertItems(cacheList2);
        }

        return scanInfos;
    }

    /** 从列表中取出并移除指定名称的记录 */
    private AvInfo takeByName(List<AvInfo> records, String packageName) {
        // A null list or an empty name gives null, and names are compared ignoring case.
        if (records == null || AvStringUtils.isEmpty(packageName))
            return null;
        for (AvInfo item : records) {
            if (packageName.equalsIgnoreCase(item.appName)) {
                // The loop returns right after the removal, so iteration never continues over the
                // changed list.
                records.remove(item);
                return item;
            }
        }
        return null;
    }

    /** 从PackageInfo构建AppInfoSnapshot对象 */
    static AppInfoSnapshot toAppInfoSnapshot(PackageInfo packageInfo) {
        // A null package gives null, and the caller's toJson call then throws and is skipped by
        // its catch.
        if (packageInfo == null) {
            return null;
        }

        AppInfoSnapshot snapshot = new AppInfoSnapshot();
        snapshot.packageName = packageInfo.packageName;
        snapshot.versionCode = packageInfo.versionCode;
        snapshot.versionName = packageInfo.versionName;
        snapshot.firstInstallTime = packageInfo.firstInstallTime;
        snapshot.lastUpdateTime = packageInfo.lastUpdateTime;
        // Only the first signature is hashed, as an MD5 hex string; a package without signatures
        // keeps signatureHash null.
        if (packageInfo.signatures != null && packageInfo.signatures.length > 0) {
            snapshot.signatureHash = DigestUtils.md5Hex(packageInfo.signatures[0].toByteArray());
        }
        snapshot.flags = packageInfo.applicationInfo.flags;

        return snapshot;
    }

    /** 安装的应用 */
    public static class AppInfoSnapshot {
        /** 包名 */
        public String packageName = null;
        /** 版本号 */
        public int versionCode = -1;
        /** 版本名 */
        public String versionName = null;
        /** 第一次安装的时间 */
        public long firstInstallTime = -1;
        /** 最后一次更新的时间 */
        public long lastUpdateTime = -1;
        /** 签名hash */
        public String signatureHash = null;
        /** 标志 */
        public int flags = 0;

        /** 转成JSONObject */
        public JSONObject toJson() throws Exception {
            // Fields map to the keys oa through og in declaration order. A null packageName,
            // versionName or signatureHash leaves its key out, because JSONObject.put with a null
            // value removes the key.
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("oa", packageName);
            jsonObject.put("ob", versionCode);
            jsonObject.put("oc", versionName);
            jsonObject.put("od", firstInstallTime);
            jsonObject.put("oe", lastUpdateTime);
            jsonObject.put("of", signatureHash);
            jsonObject.put("og", flags);

            return jsonObject;
        }
    }
}
