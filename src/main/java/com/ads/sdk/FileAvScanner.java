package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.bean.TranslationCache;
import com.dranetix.av.lib.bean.VirusRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class FileAvScanner {
    private final Context context;

    public FileAvScanner(Context context) {
        this.context = context;
    }

    public void queryAvInfo(final String path, final AvPairListener listener) {
        Task.callInBackground(new Callable<List<Task<AvInfo>>>() {
            @Override
            public List<Task<AvInfo>> call() throws Exception {
                List<Task<AvInfo>> checkTasks = new ArrayList<>();
                if (listener != null) {
                    listener.onMessage(null, path);
                }

                AvInfo fileAvInfo = new AvInfo(path);
                // Neither a package name nor a path was derived from the given path, so the AvInfo
                // is passed on without any lookup.
                if (AvStringUtils.isEmpty(fileAvInfo.packageName) && AvStringUtils.isEmpty(fileAvInfo.filePath)) {
                    checkTasks.add(toTask(fileAvInfo));
                    return checkTasks;
                }

                // A match on either the ignored MD5 or the ignored hash ends the check at level 3.
                if (AvStringUtils.isNotEmpty(fileAvInfo.signatureMd5) && AvScanStateStore.isIgnored(fileAvInfo.signatureMd5)
                        || AvStringUtils.isNotEmpty(fileAvInfo.signatureHash) && AvScanStateStore.isIgnored(fileAvInfo.signatureHash)) {
                    fileAvInfo.virusLevel = 3;
                    checkTasks.add(toTask(fileAvInfo));
                    return checkTasks;
                }

                // Any local record, named or not, skips the remote path scan.
                VirusRecord virusRecord = VirusInfoQuery.queryVirusInfo(context, fileAvInfo);
                if (virusRecord != null) {
                    if (AvStringUtils.isNotEmpty(virusRecord.virusName)) {
                        fileAvInfo.virusName = virusRecord.virusName;
                        List<String> virusActList = new ArrayList<>();
                        if (AvStringUtils.isNotEmpty(virusRecord.virusAct)) {
                            String[] actTags = AvStringUtils.split(virusRecord.virusAct, ",");
                            if (actTags != null) {
                                virusActList.addAll(Arrays.asList(actTags));
                            }
                        }
                        fileAvInfo.virusTags = virusActList;
                        fileAvInfo.matchedRules = ScanUtils.getBehaviorDescriptions(context, fileAvInfo.virusTags, LocaleUtils.getLanguage2());
                        fileAvInfo.virusType = ScanUtils.getDangerLevel(ScanUtils.getLeadingSegment(virusRecord.virusName));
                        TranslationCache tc = ScanUtils.buildScanResult(context, virusActList);
                        // The record's Chinese description is stored last, so it takes the place
                        // of any generated "zh_cn" text.
                        tc.putTranslation("zh_cn", virusRecord.descCn);
                        fileAvInfo.descriptions = tc;
                        fileAvInfo.virusLevel = 2;
                    } else {
                        fileAvInfo.virusLevel = 3;
                    }
                    checkTasks.add(toTask(fileAvInfo));
                    return checkTasks;
                }

                // The task completes only when the remote scan answers or the 10-second timeout
                // fires.
                checkTasks.add(queryRemote(path));
                return checkTasks;
            }
        }).onSuccessTask(new Continuation<List<Task<AvInfo>>, Task<List<AvInfo>>>() {
            @Override
            public Task<List<AvInfo>> then(Task<List<Task<AvInfo>>> results) throws Exception {
                return Task.whenAllResult(results.getResult());
            }
        }).continueWith(new Continuation<List<AvInfo>, Void>() {
            @Override
            public Void then(Task<List<AvInfo>> results) throws Exception {
                List<AvInfo> list = results.getResult();
                // Each path through the background step adds one task, so only index 0 is read. A
                // missing result is sent on as null.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    AvInfo result = null;
                    if (results.isCompleted()) {
                        result = list.get(0);

                        dispatchResult(listener, result);
                    } else {
                        dispatchResult(listener, null);
                    }
                } else {
                    dispatchResult(listener, null);
                }
                return null;
            }
        });
    }


    private Task<AvInfo> queryRemote(final String path) {
        final TaskCompletionSource<AvInfo> source = new TaskCompletionSource<>();
        final CancellationTokenSource ctsSource = new CancellationTokenSource();
        // 10 秒后按不可用结果返回
        ctsSource.cancelAfter(10 * 1000);
        // The 10000 ms deadline reports a level -2 result keyed by file path, so a stalled path
        // scan still completes.
        ctsSource.getToken().register(new Runnable() {
            @Override
            public void run() {
                AvInfo result = new AvInfo();
                result.filePath = path;
                result.virusLevel = -2;
                source.trySetResult(result);
            }
        });

        final AvScanCallback callback = new AvScanCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(List<AvInfo> results) {
                // A null or empty result list is treated like a timeout, giving level -2 for this
                // path, and only the first entry is kept.
                if (results != null && results.size() > 0) {
                    source.trySetResult(results.get(0));
                } else {
                    AvInfo result = new AvInfo();
                    result.filePath = path;
                    result.virusLevel = -2;
                    source.trySetResult(result);
                }
            }

            @Override
            public void onError(Exception e) {
                AvInfo result = new AvInfo();
                result.filePath = path;
                result.virusLevel = -2;
                source.trySetResult(result);
            }
        };

        Task.callInBackground(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                AppScanner appScanner = new AppScanner();
                // The path scan runs on a separate background task, so this method never waits for
                // it.
                appScanner.scanPath(context, path, callback);
                return null;
            }
        });

        return source.getTask();
    }

    private void dispatchResult(AvPairListener listener, AvInfo fileAvInfo) {
        notifyResult(listener, fileAvInfo, null);
    }

    /**
     * Label filling and its exceptions stay inside the try, so the listener is always called. Only
     * risky file results are then stored in the manager.
     */
    private void notifyResult(AvPairListener listener, AvInfo fileAvInfo, AvInfo appAvInfo) {
        if (listener == null) {
            return;
        }

        // appLabel 为空时从 PackageManager 补上
        try {
            PackageManager p = context.getPackageManager();
            if (TextUtils.isEmpty(fileAvInfo.appLabel)) {
                fileAvInfo.appLabel = p.getApplicationLabel(p.getPackageInfo(fileAvInfo.packageName, 0).applicationInfo).toString();
                appAvInfo.appLabel = p.getApplicationLabel(p.getPackageInfo(appAvInfo.packageName, 0).applicationInfo).toString();
            }

        } catch (Exception ignored) {
        }

        listener.onResult(fileAvInfo, appAvInfo);


        if (fileAvInfo != null && fileAvInfo.isRisky()) {
            AvScanStateStore.replaceAvInfo(fileAvInfo);
        }
    }

    /**
     * This returns a task that already holds its value, so a local result fits the same
     * whenAllResult step as a remote one.
     */
    private Task<AvInfo> toTask(AvInfo fileAvInfo) {
        TaskCompletionSource<AvInfo> completionSource = new TaskCompletionSource<>();
        completionSource.trySetResult(fileAvInfo);
        return completionSource.getTask();
    }
}
