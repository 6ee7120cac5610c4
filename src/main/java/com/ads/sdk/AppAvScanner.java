package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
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

public class AppAvScanner {
    private final Context context;

    public AppAvScanner(Context context) {
        this.context = context;
    }

    /**
     * The listener may be null; the scan still runs, but start and result callbacks are skipped.
     */
    public void queryAvInfo(final String packageName, final AvPairListener listener) {
        Task.callInBackground(new Callable<List<Task<AvInfo>>>() {
            @Override
            public List<Task<AvInfo>> call() throws Exception {
                if (listener != null) {
                    listener.onMessage(packageName, null);
                }

                List<Task<AvInfo>> checkTasks = new ArrayList<>();
                AvInfo appAvInfo = new AvInfo();
                try {
                    PackageInfo pkgInfo = PackageUtils.getPackageInfo(AppContext.getAppContext(), packageName);
                    appAvInfo = new AvInfo(pkgInfo);
                    appAvInfo.appLabel = AppContext.getAppContext().getPackageManager().getApplicationLabel(pkgInfo.applicationInfo).toString();
                } catch (Exception e) {

                }

                // The AvInfo stays default-built when the package lookup fails. With neither a
                // package name nor a file path there is nothing to scan, so it is passed on as it
                // stands.
                if (AvStringUtils.isEmpty(appAvInfo.packageName) && AvStringUtils.isEmpty(appAvInfo.filePath)) {
                    checkTasks.add(toTask(appAvInfo));
                    return checkTasks;
                }

                // A match on either the MD5 or the hash signature is enough; level 3 is returned
                // here without any local lookup or remote scan.
                if (AvStringUtils.isNotEmpty(appAvInfo.signatureMd5) && AvScanStateStore.isIgnored(appAvInfo.signatureMd5)
                        || AvStringUtils.isNotEmpty(appAvInfo.signatureHash) && AvScanStateStore.isIgnored(appAvInfo.signatureHash)) {
                    appAvInfo.virusLevel = 3;
                    checkTasks.add(toTask(appAvInfo));
                    return checkTasks;
                }

                // A local record, named or not, ends the check here; the remote scan only runs
                // when no record is found.
                VirusRecord virusRecord = VirusInfoQuery.queryVirusInfo(context, appAvInfo);
                if (virusRecord != null) {
                    if (AvStringUtils.isNotEmpty(virusRecord.virusName)) {
                        appAvInfo.virusName = virusRecord.virusName;
                        List<String> virusActList = new ArrayList<>();
                        if (AvStringUtils.isNotEmpty(virusRecord.virusAct)) {
                            String[] actTags = AvStringUtils.split(virusRecord.virusAct, ",");
                            if (actTags != null) {
                                virusActList.addAll(Arrays.asList(actTags));
                            }
                        }
                        appAvInfo.virusTags = virusActList;
                        appAvInfo.matchedRules = ScanUtils.getBehaviorDescriptions(context, appAvInfo.virusTags, LocaleUtils.getLanguage2());
                        appAvInfo.virusType = ScanUtils.getDangerLevel(ScanUtils.getLeadingSegment(virusRecord.virusName));
                        TranslationCache tc = ScanUtils.buildScanResult(context, virusActList);
                        // The record's own Chinese text goes under "zh_cn" after the rule-based
                        // descriptions, so it replaces any "zh_cn" entry they built.
                        tc.putTranslation("zh_cn", virusRecord.descCn);
                        appAvInfo.descriptions = tc;
                        // Level 2 marks a named local match. A record with no virus name gets
                        // level 3 instead.
                        appAvInfo.virusLevel = 2;
                    } else {
                        appAvInfo.virusLevel = 3;
                    }
                    checkTasks.add(toTask(appAvInfo));
                    return checkTasks;
                }

                // The returned task stays pending until the remote scan answers or the 10-second
                // deadline passes.
                checkTasks.add(queryRemote(packageName));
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
                // Only element 0 is used, because every branch of the background step adds exactly
                // one task. An empty list or a null first entry still reaches the listener, with a
                // null result.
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


    private void dispatchResult(AvPairListener listener, AvInfo appAvInfo) {
        notifyResult(listener, appAvInfo, null);
    }

    /**
     * The label lookup runs inside the try, so a failure there never blocks onResult. Risky
     * results are stored in the manager only after the listener has been called.
     */
    private void notifyResult(AvPairListener listener, AvInfo appAvInfo, AvInfo fileAvInfo) {
        if (listener == null) {
            return;
        }

        // appLabel 为空时从 PackageManager 补上
        try {
            PackageManager p = context.getPackageManager();
            if (TextUtils.isEmpty(appAvInfo.appLabel)) {
                appAvInfo.appLabel = p.getApplicationLabel(p.getPackageInfo(appAvInfo.packageName, 0).applicationInfo).toString();
                fileAvInfo.appLabel = appAvInfo.appLabel;
            }

        } catch (Exception ignored) {
        }

        listener.onResult(appAvInfo, fileAvInfo);

        if (appAvInfo != null && appAvInfo.isRisky()) {
            AvScanStateStore.replaceAvInfo(appAvInfo);
        }
    }

    /**
     * This wraps a result that is already known, so it can join whenAllResult next to the remote
     * task.
     */
    private Task<AvInfo> toTask(AvInfo appAvInfo) {
        TaskCompletionSource<AvInfo> completionSource = new TaskCompletionSource<>();
        completionSource.trySetResult(appAvInfo);
        return completionSource.getTask();
    }

    private Task<AvInfo> queryRemote(final String packageName) {
        final TaskCompletionSource<AvInfo> source = new TaskCompletionSource<>();
        final CancellationTokenSource ctsSource = new CancellationTokenSource();
        // 10 秒后按不可用结果返回
        ctsSource.cancelAfter(10 * 1000);
        // The timeout, onResult and onError all feed the same source, so whichever comes first
        // decides the result the caller sees.
        ctsSource.getToken().register(new Runnable() {
            @Override
            public void run() {
                AvInfo result = new AvInfo();
                result.packageName = packageName;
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
                // Only the first entry of a non-empty list is used; a null or empty list is
                // reported the same way as a timeout, with level -2.
                if (results != null && results.size() > 0) {
                    source.trySetResult(results.get(0));
                } else {
                    AvInfo result = new AvInfo();
                    result.packageName = packageName;
                    result.virusLevel = -2;
                    source.trySetResult(result);
                }
            }

            @Override
            public void onError(Exception e) {
                AvInfo result = new AvInfo();
                result.packageName = packageName;
                result.virusLevel = -2;
                source.trySetResult(result);
            }
        };

        Task.callInBackground(new Callable<Void>() {

            @Override
            public Void call() throws Exception {
                AppScanner appScanner = new AppScanner();
                // The scan runs on its own background task, so queryRemote returns its pending
                // task at once.
                appScanner.scanPackage(context, packageName, callback);
                return null;
            }
        });

        return source.getTask();
    }
}
