/*
 * Scans apps by package name, by file path or from a caller's list, and reports the outcome
 * through an AvScanCallback. scanPackage and scanPath call onStart, wrap their single input in an
 * AvInfo and hand it to scanList. scanList drops records with neither a package name nor a file
 * path, and sends ignored-signature records straight to the output. It then sends the rest to
 * CloudScanner in batches of at most 250 and reports the combined list. All work runs
 * synchronously on the calling thread.
 */
package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.dranetix.av.lib.bean.AvInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 应用扫描
 */
public class AppScanner {
    /**
     * 根据包名扫描应用信息
     *
     * @param packageName 包名
     * @param callback    扫描结果的回调接口
     */
    public void scanPackage(Context context, String packageName, AvScanCallback callback) {
        // onStart fires before the package lookup, so a failed lookup still gives the callback
        // onStart followed by onError.
        if (callback != null) {
            callback.onStart();
        }

        // 构造参数
        PackageInfo packageInfo = PackageUtils.getPackageInfoByName(context, packageName);
        // A null PackageInfo ends the scan here with onError, and scanList is never reached.
        if (packageInfo == null) {
            // 扫描失败，直接回调
            if (callback != null) {
                callback.onError(new Exception("get app info error"));
            }
            return;
        }
        List<AvInfo> params = new ArrayList<>();
        params.add(new AvInfo(packageInfo));
        scanList(context, params, callback);
    }

    /**
     * 根据文件路径扫描应用信息
     *
     * @param filename 文件完整路径
     * @param callback 扫描结果的回调接口
     */
    public void scanPath(Context context, String filename, AvScanCallback callback) {
        if (callback != null) {
            callback.onStart();
        }

        // 构造参数
        List<AvInfo> params = new ArrayList<>();
        // No lookup happens for a path, so unlike scanPackage this method never fails before
        // scanList runs.
        params.add(new AvInfo(filename));
        scanList(context, params, callback);
    }

    /**
     * 扫描应用列表
     *
     * @param context  上下文
     * @param params   扫描列表
     * @param callback 扫描结果的回调接口
     */
    public void scanList(Context context, List<AvInfo> params, AvScanCallback callback) {
        // A fresh CloudScanner is made on every call and is shared by all batches of this call.
        CloudScanner checker = new CloudScanner();

        List<AvInfo> output = new ArrayList<>();
        try {
            // 过滤
            int index = 0;
            List<AvInfo> params2 = new ArrayList<>();
            // A null or empty list skips filtering and batching, and the callback then gets
            // onResult with an empty list.
            if (params != null && params.size() > 0) {
                for (AvInfo record : params) {
                    // 没有包名或文件路径
                    if (TextUtils.isEmpty(record.packageName) && TextUtils.isEmpty(record.filePath)) {
                        continue;
                    }

                    // 是否在白名单中
                    boolean isIgnored = false;
                    // Records whose signature MD5 AvScanStateStore reports as ignored never go to
                    // the cloud. They reach the output only when they carry an app name; otherwise
                    // they are dropped.
                    if (!TextUtils.isEmpty(record.signatureMd5)
                            && AvScanStateStore.isIgnored(record.signatureMd5)) {
                        isIgnored = true;
                    }

                    if (isIgnored) {
                        if (!TextUtils.isEmpty(record.appName)) {
                            output.add(record);
                        }
                    } else {
                        params2.add(record);
                    }
                }
            }

            // 分批云查杀
            if (params2.size() > 0) {
                // 分组
                List<List<AvInfo>> groups = new ArrayList<>();
                int maxNum = 250;
                // Batching example: 620 records give groupSize 2, so the sublists [0,250) and
                // [250,500) are added, and size 120 then adds the tail [500,620). Exactly 500
                // records give two full groups and no tail.
                int groupSize = params2.size() / maxNum;
                for (index = 0; index < groupSize; index++) {
                    // subList returns views backed by params2, so params2 must not change while
                    // the batches are scanned.
                    groups.add(params2.subList(maxNum * index, maxNum * index + maxNum));
                }
                int size = params2.size() - (groupSize * maxNum);
                if (size > 0) {
                    groups.add(params2.subList(groupSize * maxNum, params2.size()));
                }

                // 云查杀
                for (List<AvInfo> batchArgs : groups) {
                    // Batches run one after another. An exception in any batch discards the
                    // results gathered so far and goes to onError.
                    output.addAll(checker.scanCloud(context, batchArgs));
                }
            }

            // 直接回调
            if (callback != null) {
                callback.onResult(output);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * 检查参数后扫描应用列表
     *
     * @param context  上下文
     * @param params   扫描列表
     * @param callback 扫描结果的回调接口
     */
    public void scanListChecked(Context context, List<AvInfo> params, AvScanCallback callback) {
        if (callback != null) {
            callback.onStart();
        }

        // The empty-list check fires only when a callback exists. With no callback, a null or
        // empty list still goes on to scanList, which then finds nothing to do.
        if ((params == null || params.size() <= 0) && callback != null) {
            callback.onError(new Exception("parameter error."));
            return;
        }

        scanList(context, params, callback);
    }
}
