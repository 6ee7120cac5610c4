package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.zenlenix.utils.BackgroundHandler;
import com.zenlenix.utils.StorageVolumeUtil;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.bean.CheckItem;
import com.dranetix.av.lib.bean.CheckItemEnd;
import com.dranetix.av.lib.bean.FileCheckItem;
import com.dranetix.av.lib.bean.TranslationCache;
import com.dranetix.av.lib.bean.VirusRecord;
import com.dranetix.av.lib.helper.ApkFileScanner;
import com.dranetix.av.lib.helper.AvInfoComparator;
import com.dranetix.av.lib.helper.BoundedItemQueue;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class AvScanManager implements StatusListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;
    private BoundedItemQueue<CheckItem> eventQueue;
    private AvBatchListener listener;
    private List<AvInfo> pendingAvs; // 待检测的项
    private List<AvInfo> scannedAvs; // 检测出来的已安装的项
    private List<AvInfo> foundAvs = new ArrayList<AvInfo>();
    private final Handler mainHandler = new Handler(BackgroundHandler.getLooper());
    private boolean  stopped = false;
    private ScanTask scanTask;
    private final HandlerThread progressThread = new NamedHandlerThread("scan-progress", "\u200bcom.cleanapp.av.lib.checker.SerialChecker");
    private Handler progressHandler;
    private int progress = 0;
    private int progressStep = 1;
    private long startTime = 0;
    public class ScanTask implements Callable<Void> {
        public ChangeQuickRedirect changeQuickRedirect;
        private boolean cancelled = false;
        private boolean finished = false;

        private final BoundedItemQueue<CheckItem> queue;

        public ScanTask(BoundedItemQueue<CheckItem> queue) {
            this.queue = queue;
            cancelled = false;
            finished = false;
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public Void call() throws Exception {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32592, new Class[0], Void.class);
            if (proxy.isSupported) {
                return (Void) proxy.result;
            }
            // This loop runs on a background task and blocks on take() until an item arrives. It
            // ends after CheckItemEnd, or on the next item after cancel(), because cancelling does
            // not wake a blocked take().
            while (!cancelled && !finished) {
                CheckItem entity = null;
                try {
                    entity = queue.take();

                    if (entity instanceof CheckItemEnd) {
                        // CheckItemEnd marks the end of input. A final flush is sent even when the
                        // list is empty, because only a flush with finished=true reaches
                        // finishScan's completion path and calls the listener.
                        finished = true;
                        if (pendingAvs != null && pendingAvs.size() > 0) {
                            try {
                                // The pending list is copied and then replaced before flushBatch,
                                // so the background chain owns its own list while this thread
                                // keeps collecting into a fresh one.
                                List<AvInfo> tmp = new ArrayList<AvInfo>();
                                tmp.addAll(pendingAvs);
                                pendingAvs = new ArrayList<AvInfo>();
                                flushBatch(tmp, true);
                            } catch (Exception ex) {
                                finished = true;
                            }

                        } else {
                            List<AvInfo> tmp = new ArrayList<AvInfo>();
                            flushBatch(tmp, true);
                        }

                        continue;
                    }

                    if (pendingAvs == null) {
                        pendingAvs = new ArrayList<AvInfo>();
                    }

                    // 批量请求
                    if (pendingAvs.size() >= 200) {
                        try {
                            List<AvInfo> tmp = new ArrayList<AvInfo>();
                            tmp.addAll(pendingAvs);
                            pendingAvs = new ArrayList<AvInfo>();
                            flushBatch(tmp, false);
                        } catch (Exception ex) {
                            finished = true;
                        }
                    }

                    switch (entity.checkType) {
                        case CHECK_PACKAGE: {
                            PackageInfo info = PackageUtils.getPackageInfo(AppContext.getAppContext(), entity.checkKey);
                            AvInfo avInfo = new AvInfo(info);
                            // Items with an empty appName are skipped; findMatchingRule compares
                            // appName with the record's fileHash, so they could never match.
                            if (!AvStringUtils.isEmpty(avInfo.appName)) {
                                pendingAvs.add(avInfo);
                            }
                            break;
                        }
                        case CHECK_FILE: {
                            AvInfo avInfo = new AvInfo(entity.checkKey);
                            if (!AvStringUtils.isEmpty(avInfo.appName)) {
                                pendingAvs.add(avInfo);
                            }
                            break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return null;
        }
    }

    public AvScanManager(Context context) {
        this.context = context;
        eventQueue = new BoundedItemQueue<CheckItem>();
        pendingAvs = new ArrayList<AvInfo>();
        scannedAvs = new ArrayList<AvInfo>();
    }

    private void startProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        progressHandler = new Handler(BackgroundHandler.getLooper()) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 32534, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each tick adds 1% and schedules the next tick (++progressStep)*23 ms later, so
                // gaps grow as 46, 69, 92 ms and so on. Ticks stop at 100, and also once the scan
                // is stopped or the listener is cleared.
                if (msg.what == 4387 && listener != null && !stopped) {
                    progress++;
                    if (progress >= 100) {
                        progress = (100);
                    } else if (progressHandler != null) {
                        progressHandler.sendEmptyMessageDelayed(4387, (++progressStep) * 23);
                    }
                    listener.onProgress(progress);
                }
            }
        };
        progress = 0;
        progressStep = 1;
        // The first tick fires after 23 ms. The handler runs on BackgroundHandler's looper, not on
        // progressThread, which is only started here and quit later.
        progressHandler.sendEmptyMessageDelayed(4387, progressStep * 23);
        NamedThread.applyName(progressThread, "\u200bcom.cleanapp.av.lib.checker.SerialChecker").start();
    }

    /**
     * 开始检测应用
     */
    public void startScan(final AvBatchListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 32184, new Class[]{AvBatchListener.class}, Void.TYPE).isSupported) {
            return;
        }
        startScanInBackground(true, listener);
    }

    public void startScanInBackground(final boolean inBackground, final AvBatchListener listener) {
        if (PatchProxy.proxy(new Object[]{inBackground ? (byte) 1 : (byte) 0, listener}, this, changeQuickRedirect, false, 32185, new Class[]{Boolean.TYPE, AvBatchListener.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Void call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32567, new Class[0], Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }
                // Every piece of per-scan state is reset before the worker starts, so a rerun does
                // not mix in queue items or results from an earlier scan.
                AvScanManager.this.listener = listener;
                stopped = false;
                eventQueue = new BoundedItemQueue<CheckItem>();
                pendingAvs = new ArrayList<AvInfo>();
                scannedAvs = new ArrayList<AvInfo>();
                foundAvs = new ArrayList<AvInfo>();
                if (AvScanManager.this.listener != null) {
                    AvScanManager.this.listener.onStart();
                }
                AvScanManager.this.startTime = System.currentTimeMillis();
                startProgress();
                // Packages are loaded before the worker starts, because CHECK_PACKAGE items look
                // their PackageInfo up through PackageUtils.
                PackageUtils.loadPackages(context);
                // The worker has to be consuming the queue before producers enqueue, since put()
                // on a bounded queue may block.
                startWorker(eventQueue);

                FileCheckItem fileCheckItem = new FileCheckItem();
                AvScanManager.this.enqueueEvent(fileCheckItem);

                if (inBackground) {
                    // 添加现有应用数据
                    List<String> packages = new ArrayList<String>();
                    // With config value 1 (the default) only user-installed packages are queued;
                    // any other value queues every package.
                    if (AvConfigReader.getIntConfigWithDefault("key_ignore_system_app", 1) == 1) {
                        packages = PackageUtils.getUserPackageNames(context);
                    } else {
                        packages = PackageUtils.getAllPackageNames(context);
                    }
                    if (packages != null) {
                        for (String pkg : packages) {
                            if (!AvStringUtils.isEmpty(pkg)) {
                                CheckItem entity = new CheckItem();
                                entity.checkType = CheckItem.CheckType.CHECK_PACKAGE;
                                entity.checkKey = pkg;
                                AvScanManager.this.enqueueEvent(entity);
                            }
                        }
                    }
                }

                // 按存储卷扫描文件
                List<StorageVolumeUtil.VolumeInfo> list = StorageVolumeUtil.getStorageVolumes(context);
                // The file scanner reports back through this StatusListener. Its onScanFinished
                // enqueues CheckItemEnd, so CHECK_PACKAGE items queued above are ahead of the end
                // marker.
                ApkFileScanner.scanPaths(context, list, AvScanManager.this);

                return null;
            }
        });
    }

    /**
     * 异步批量检测
     */
    private void startWorker(BoundedItemQueue<CheckItem> queue) {
        if (PatchProxy.proxy(new Object[]{queue}, this, changeQuickRedirect, false, 32186, new Class[]{BoundedItemQueue.class}, Void.TYPE).isSupported) {
            return;
        }
        scanTask = new ScanTask(queue);
        Task.callInBackground(scanTask);
    }

    /**
     * 停止检测
     */
    public void stopScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Setting stopped makes enqueueEvent, onFileFound and onPackageFound ignore any later
        // input. Clearing the listener keeps pending batches from reporting, because finishScan
        // only notifies when listener is non-null.
        stopped = true;
        this.listener = null;
        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(4387);
        }
        if (progressThread != null) {
            progressThread.quit();
        }
    }

    /**
     * 事件入列
     */
    private void enqueueEvent(CheckItem checkEvent) {
        if (PatchProxy.proxy(new Object[]{checkEvent}, this, changeQuickRedirect, false, 32188, new Class[]{CheckItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // After stopScan nothing more enters the queue. A failed or interrupted put() is
        // swallowed, so that item is lost without notice.
        if (stopped) {
            return;
        }
        try {
            eventQueue.put(checkEvent);
        } catch (Exception ex) {

        }
    }

    /**
     * 搜索包名
     */
    @Override
    public void onPackageFound(String packageName) {
        if (PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 32189, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (stopped) {
            return;
        }
        if (listener != null) {
            listener.onScanning(null, packageName);
        }
    }

    /**
     * 命中文件
     */
    @Override
    public void onFileFound(String fullpath) {
        if (PatchProxy.proxy(new Object[]{fullpath}, this, changeQuickRedirect, false, 32190, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (stopped) {
            return;
        }
        if (!AvStringUtils.isEmpty(fullpath)) {
            try {
                File file = new File(fullpath);
                if (file.exists()) {
                    CheckItem checkItem = new CheckItem();
                    checkItem.checkKey = fullpath;
                    checkItem.checkType = CheckItem.CheckType.CHECK_FILE;
                    enqueueEvent(checkItem);
                }
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onScanFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32191, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing through enqueueEvent means no end marker is queued after stopScan; the worker
        // then exits only through cancel().
        CheckItemEnd checkItemEnd = new CheckItemEnd();
        AvScanManager.this.enqueueEvent(checkItemEnd);
    }

    /**
     * 批量处理
     */
    private void flushBatch(final List<AvInfo> batchAvInfos, final boolean finished) {
        if (PatchProxy.proxy(new Object[]{batchAvInfos, finished ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 32192, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable<List<AvInfo>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<AvInfo> call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32687, new Class[0], List.class);
                if (proxy.isSupported) {
                    return (List) proxy.result;
                }
                List<AvInfo> avInfos = new ArrayList<>();
                if (batchAvInfos != null && batchAvInfos.size() > 0) {
                    AvInfoRepository repository = new AvInfoRepository();
                    List<AvInfo> siblings = repository.getAll();
                    // When the repository holds no records the batch passes through whole;
                    // otherwise items already in the repository (by isDuplicate rules) are
                    // dropped.
                    if (siblings.size() > 0) {
                        for (AvInfo avInfo : batchAvInfos) {
                            if (avInfo == null) {
                                continue;
                            }
                            // 判断是否重复
                            boolean isDuplicated = AvScanManager.this.isDuplicate(avInfo, siblings);
                            if (isDuplicated) {
                                // 跳过重复的
                            } else {
                                avInfos.add(avInfo);
                            }
                        }
                    } else {
                        return batchAvInfos;
                    }
                } else {
                    return batchAvInfos;
                }
                return avInfos;
            }
        }).onSuccess(new Continuation<List<AvInfo>, List<AvInfo>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<AvInfo> then(Task<List<AvInfo>> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 32492, new Class[]{Task.class}, List.class);
                if (proxy.isSupported) {
                    return (List) proxy.result;
                }
                List<AvInfo> oAvInfos = task.getResult();
                List<AvInfo> avInfos = new ArrayList<>();
                if (oAvInfos != null && oAvInfos.size() > 0) {
                    for (AvInfo avInfo : oAvInfos) {
                        if (avInfo == null) {
                            continue;
                        }
                        // 判断是否忽略
                        boolean isIgnored = AvScanStateStore.isIgnored(avInfo.signatureMd5);
                        if (isIgnored) {
                        } else {
                            avInfos.add(avInfo);
                        }
                    }
                } else {
                    return oAvInfos;
                }
                return avInfos;
            }
        }).onSuccess(new Continuation<List<AvInfo>, List<AvInfo>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public List<AvInfo> then(Task<List<AvInfo>> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 32745, new Class[]{Task.class}, List.class);
                if (proxy.isSupported) {
                    return (List) proxy.result;
                }
                List<AvInfo> oAvInfos = task.getResult();
                List<AvInfo> avInfos = new ArrayList<>();
                if (oAvInfos != null && oAvInfos.size() > 0) {
                    List<VirusRecord> matchedVirusInfo = VirusInfoQuery.queryVirusInfos(context, oAvInfos);
                    for (AvInfo avInfo : oAvInfos) {
                        // 是否有病毒记录
                        VirusRecord matchedRecord = AvScanManager.this.findMatchingRule(avInfo, matchedVirusInfo);
                        if (matchedRecord == null) {
                            avInfos.add(avInfo);
                            continue;
                        }
                        String virusName = matchedRecord.virusName;
                        // A matched record with an empty virusName drops the item completely: it
                        // is neither passed on nor added to the results.
                        if (AvStringUtils.isEmpty(virusName)) {
                            continue;
                        }
                        avInfo.virusName = virusName;

                        List<String> virusTags = new ArrayList<String>();
                        if (!AvStringUtils.isEmpty(matchedRecord.virusAct)) {
                            String[] tags = AvStringUtils.split(matchedRecord.virusAct, ",");
                            if (tags != null) {
                                for (String tag : tags) {
                                    virusTags.add(tag);
                                }
                            }
                        }

                        avInfo.virusTags = virusTags;

                        avInfo.matchedRules = ScanUtils.getBehaviorDescriptions(context, avInfo.virusTags, LocaleUtils.getLanguage2());
                        avInfo.virusType = ScanUtils.getDangerLevel(ScanUtils.getLeadingSegment(virusName));

                        TranslationCache descriptions = ScanUtils.buildScanResult(context, virusTags);
                        // The zh_cn description from the record overwrites whatever
                        // getDescriptions put under that key.
                        descriptions.putTranslation("zh_cn", matchedRecord.descCn);
                        avInfo.descriptions = descriptions;

                        // Items with a local virus match go straight to the results and are not
                        // sent to scanBatch.
                        AvScanManager.this.addResult(avInfo);
                    }
                } else {
                    return oAvInfos;
                }
                return avInfos;
            }
        }).onSuccessTask(new Continuation<List<AvInfo>, Task<List<AvInfo>>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Task<List<AvInfo>> then(Task<List<AvInfo>> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 32704, new Class[]{Task.class}, Task.class);
                return proxy.isSupported ? (Task) proxy.result : AvScanManager.this.scanBatch(task.getResult());
            }
        }).onSuccessTask(new Continuation<List<AvInfo>, Task<List<AvInfo>>>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Task<List<AvInfo>> then(Task<List<AvInfo>> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 32181, new Class[]{Task.class}, Task.class);
                return proxy.isSupported ? (Task) proxy.result : AvScanManager.this.wrapResults(task.getResult());
            }
        }).continueWith(new Continuation<List<AvInfo>, Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Void then(final Task<List<AvInfo>> task) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31666, new Class[]{Task.class}, Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }
                // Only the batch flagged as final waits; intermediate batches report their results
                // at once.
                if (finished) {
                    long minDelay = 30 * 1000;
                    // The final callback is held until at least 30 s after startTime. For example,
                    // if the scan started at t=0 and the last batch ends at t=12000 ms, the delay
                    // is 18000 ms; if it ends at t=45000 ms, the delay is negative and finishScan
                    // runs at once.
                    long delay = startTime + minDelay - System.currentTimeMillis();
                    if (delay > 0) {
                        // 需要延时
                        mainHandler.postDelayed(new Runnable() {
                            public ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32588, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                finishScan(task, finished);
                            }
                        }, delay);
                    } else {
                        // 不需要延时
                        finishScan(task, finished);
                    }
                } else {
                    finishScan(task, finished);
                }
                return null;
            }
        });
    }

    /**
     * 完成应用扫描
     */
    private void finishScan(Task<List<AvInfo>> task, boolean finished) {
        if (PatchProxy.proxy(new Object[]{task, finished ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 32193, new Class[]{Task.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<AvInfo> subAvInfos = task.getResult();
        if (subAvInfos != null && subAvInfos.size() > 0) {
            for (AvInfo avInfo : subAvInfos) {
                addResult(avInfo);
            }
        }
        // Intermediate batches only add their results; the teardown and listener calls below run
        // once, for the final batch.
        if (!finished) {
            return;
        }
        if (progressHandler != null) {
            progressHandler.removeMessages(4387);
        }
        if (progressThread != null) {
            progressThread.quit();
        }
        if (listener != null) {
            AvInfoDao dao = new AvInfoDao();
            // 完成，处理病毒记录
            List<AvInfo> avInfos = new ArrayList<AvInfo>();
            try {
                // Stored records are merged in, but only those that are still installed and not
                // ignored; a read failure leaves the list empty.
                avInfos = dao.getAll();
            } catch (Exception ignored) {
            }
            if (avInfos != null && avInfos.size() > 0) {
                for (AvInfo avInfo : avInfos) {
                    try {
                        // 防重
                        boolean isDuplicated = isDuplicate(avInfo, scannedAvs);
                        // 是否安装
                        if (!isDuplicated && isInstalled(avInfo)) {
                            addResult(avInfo);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            // 记录扫描状态
            if (!stopped) {
                AvScanStateStore.markScanned();
                long now = System.currentTimeMillis();
                AvScanStateStore.setLastScanTime(now);
                long firstScanTime = getFirstScanTime();
                if (firstScanTime == 0) {
                    setFirstScanTime(now);
                }
                saveScanState(AppContext.getAppContext());
            }
            List<AvInfo> sListResult = new ArrayList<AvInfo>();
            PackageManager pm = AppContext.getAppContext().getPackageManager();
            for (AvInfo avInfo : scannedAvs) {
                if (avInfo == null) {
                    continue;
                }
                if (avInfo.isRisky()) {
                    sListResult.add(avInfo);
                    if (TextUtils.isEmpty(avInfo.appLabel)) {
                        try {
                            PackageInfo pi = pm.getPackageInfo(avInfo.packageName, 0);
                            avInfo.appLabel = pm.getApplicationLabel(pi.applicationInfo).toString();
                        } catch (Exception e) {

                        }
                    }
                }
            }
            sortList(sListResult);
            // A stop always reports as cancelled. Otherwise a completed final task reports
            // finished, and the cancelled and faulted branches cover the remaining task states.
            if (stopped) {
                listener.onCancel(sListResult);
            } else if (task.isCompleted() && finished) {
                listener.onFinish(sListResult, foundAvs);
            } else if (task.isCancelled()) {
                listener.onCancel(sListResult);
            } else if (task.isFaulted()) {
                listener.onError(sListResult, task.getError());
            }
        }
    }


    /**
     * 4.是否已经安装
     */
    private boolean isInstalled(final AvInfo avInfo) {
        // Ignored items count as not present. Installed items match by package name plus the MD5
        // of the first signature, case-insensitive. File items count as present if the file still
        // exists, and items with neither package nor file return false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32194, new Class[]{AvInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (avInfo == null) {
            return false;
        }
        boolean bInstalled = false;
        // 是否忽略
        boolean isIgnored = avInfo.ignored;
        if (isIgnored) {
            return false;
        }
        // 如果已经安装，那么查看是否匹配
        if (avInfo.installed == 1
                && !AvStringUtils.isEmpty(avInfo.packageName)
                && !AvStringUtils.isEmpty(avInfo.signatureMd5)) {
            // 判断是否已经安装
            List<PackageInfo> apps = PackageUtils.getInstalledPackages(context);
            if (apps != null && apps.size() > 0) {
                for (PackageInfo p : apps) {
                    String packageSign;
                    // With no signatures the hash is empty, so such a package can never match a
                    // non-empty signatureMd5.
                    if (p.signatures != null && p.signatures[0] != null) {
                        packageSign = HashUtils.md5Hex(p.signatures[0].toByteArray());
                    } else {
                        packageSign = "";
                    }
                    if (p.packageName.equalsIgnoreCase(avInfo.packageName) && packageSign.equalsIgnoreCase(avInfo.signatureMd5)) {
                        bInstalled = true;
                        break;
                    }
                }
            }
        } else if (!AvStringUtils.isEmpty(avInfo.filePath)) {
            File file = new File(avInfo.filePath);
            return file.exists();
        }
        return bInstalled;
    }

    /**
     * 5.保存扫描状态
     */
    private void saveScanState(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32195, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AntiVirusPrefs.setInt(context, "key_av_phone_state", computeScanStatus(context));
    }

    /******************************************************************
     * 扫描状态相关
     *****************************************************************/

    /**
     * 获取第一次扫描时间
     */
    private long getFirstScanTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32196, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        return AntiVirusPrefs.getLong(context, "key_av_first_scan_time", 0L);
    }

    /**
     * 设置第一次扫描时间
     */
    private void setFirstScanTime(long value) {
        if (PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 32197, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AntiVirusPrefs.setLong(context, "key_av_first_scan_time", value);
    }

    /**
     * 6.计算扫描状态
     */
    private int computeScanStatus(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32198, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }

        // 是否已经检查过了
        boolean hasScanned = AntiVirusPrefs.getBoolean(context, "key_av_has_scanned", false);
        if (!hasScanned) {
            return 0;
        }

        // 获取记录列表
        AvInfoDao dao = new AvInfoDao();
        int infoCount = 0;
        int riskCount = 0;
        int basicRisk = 0;
        int ignoreCount = 0;
        int advancedRisk = 0;
        List<AvInfo> infos = dao.getAll();
        if (infos != null && infos.size() != 0) {
            for (AvInfo info : infos) {
                infoCount++;
                if (info.ignored) {
                    ignoreCount++;
                }
                if (info.virusType == 1 && !info.ignored) {
                    riskCount++;
                }
                if (info.virusType == 2 && !info.ignored) {
                    basicRisk++;
                }

                // An advanced risk is a non-ignored record with virusLevel 2 or a positive
                // riskCount.
                if (info.virusLevel != 2 && info.riskCount <= 0) {
                    continue;
                }
                if (!info.ignored)
                    advancedRisk++;
            }
        } else {
            return 1;
        }
        // 三天以前，有检测的情况下
        long now = System.currentTimeMillis();
        long lastScanTime = AvScanStateStore.getLastScanTime();
        long lastScanSpan = now - lastScanTime;
        // 3 days is 259200000 ms, which fits in an int, so the multiplication does not overflow.
        if (lastScanSpan > 1000 * 60 * 60 * 24 * 3) {
            /** 上次扫描时间与现在比较，大于3天，为长久未更新 **/
            return 6;
        }

        // 已经忽略所有的处理
        if (ignoreCount == infoCount) {
            return 2;
        }

        if (riskCount > 0) {
            return 3;
        }

        // 其他情况
        if (basicRisk > 0 || advancedRisk > 0) {
            /** 基本风险 **/
            return 4;
        }

        return 5;
    }

    /******************************************************************
     * 网络处理
     *****************************************************************/

    /**
     * 7.扫描病毒
     * 批量请求应用检测
     */
    private Task<List<AvInfo>> scanBatch(final List<AvInfo> avInfos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfos}, this, changeQuickRedirect, false, 32199, new Class[]{List.class}, Task.class);
        if (proxy.isSupported) {
            return (Task) proxy.result;
        }
        final TaskCompletionSource<List<AvInfo>> completion = new TaskCompletionSource<List<AvInfo>>();
        final Object lock = new Object();
        final AtomicBoolean done = new AtomicBoolean();
        done.set(false);

        if (avInfos != null && avInfos.size() > 0) {
            // 没有网络返回所有数据
            boolean hasNet = NetworkUtils.isNetworkAvailable(context);
            if (hasNet) {
                // 20秒超时
                CancellationTokenSource cts = new CancellationTokenSource();
                // The token cancels 20000 ms after creation, which caps how long a batch waits for
                // the network scan.
                cts.cancelAfter(20000L);
                cts.getToken().register((Runnable) (new Runnable() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32338, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        synchronized (lock) {
                            if (done.get()) {
                                return;
                            }
                            done.set(true);
                        }
                        for (AvInfo avInfo : avInfos) {
                            // On timeout every item in the batch is marked with virusLevel -2 and
                            // passed on unchanged, so the chain carries on without network results
                            // instead of stalling.
                            avInfo.virusLevel = -2;
                        }
                        completion.trySetResult(avInfos);
                    }
                }));

                AvScanCallback callback = new AvScanCallback() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Exception ex) {
                        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 32459, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        synchronized (lock) {
                            if (done.get()) {
                                return;
                            }
                            done.set(true);
                        }
                        for (AvInfo avInfo : avInfos) {
                            avInfo.virusLevel = -2;
                        }
                        completion.trySetResult(avInfos);
                    }

                    @Override
                    public void onResult(List<AvInfo> subAvInfos) {
                        if (PatchProxy.proxy(new Object[]{subAvInfos}, this, changeQuickRedirect, false, 32458, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        synchronized (lock) {
                            if (done.get()) {
                                return;
                            }
                            done.set(true);
                        }
                        if (subAvInfos == null || subAvInfos.size() == 0) {
                            completion.trySetResult(new ArrayList<AvInfo>());
                        } else {
                            // 有结果的返回
                            List<AvInfo> resultInfos = new ArrayList<AvInfo>();
                            for (AvInfo avInfo : subAvInfos) {
                                // Items with virusLevel above 0 are added to the results here and
                                // left out of the returned list; only items at 0 or below go on
                                // down the chain.
                                if (avInfo.virusLevel > 0) {
                                    addResult(avInfo);
                                } else {
                                    resultInfos.add(avInfo);
                                }
                            }
                            completion.trySetResult(resultInfos);
                        }
                    }
                };

                Task.callInBackground(new Callable<Void>() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Void call() throws Exception {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31532, new Class[0], Void.class);
                        if (proxy.isSupported) {
                            return (Void) proxy.result;
                        }
                        new AppScanner().scanListChecked(context, avInfos, callback);
                        // This resets the flag after scanListChecked returns, so if that call
                        // returns before the callback fires, a later timeout or callback can run
                        // again and complete the source a second time.
                        done.set(false);
                        return null;
                    }
                });
            } else {
                // With no connection the batch passes through untouched, so each item keeps
                // whatever virusLevel it already had.
                completion.trySetResult(avInfos);
            }
        } else {
            completion.trySetResult(new ArrayList<AvInfo>());
        }

        return completion.getTask();
    }

    /******************************************************************
     * 辅助方法
     *****************************************************************/

    /**
     * 添加数据
     */
    private synchronized void addResult(AvInfo avInfo) {
        // This is synchronized because the result chain, network callbacks and finishScan can all
        // add results from different threads. Items are deduplicated against scannedAvs and must
        // pass isInstalled.
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32200, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // 防重，过滤卸载
            boolean isDuplicated = isDuplicate(avInfo, scannedAvs);
            if (!isDuplicated && isInstalled(avInfo)) {
                scannedAvs.add(avInfo);
                if (listener != null) {
                    // Only risky items reach onFound, but every accepted item is kept in
                    // scannedAvs.
                    if (avInfo.isRisky()) {
                        listener.onFound(avInfo);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 所有list重排
     */
    public List<AvInfo> sortList(List<AvInfo> avInfos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfos}, this, changeQuickRedirect, false, 32201, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List<AvInfo>) proxy.result;
        }
        if (avInfos == null || avInfos.size() == 0) {
            return avInfos;
        }
        try {
            // 排序
            Collections.sort(avInfos, new AvInfoComparator());
        } catch (Exception ex) {

        }
        return avInfos;
    }

    /**
     * wrap results
     */
    private Task<List<AvInfo>> wrapResults(List<AvInfo> avInfos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfos}, this, changeQuickRedirect, false, 32202, new Class[]{List.class}, Task.class);
        if (proxy.isSupported) {
            return (Task) proxy.result;
        }
        final TaskCompletionSource<List<AvInfo>> completion = new TaskCompletionSource<List<AvInfo>>();
        // Null or empty input becomes a new empty list, so the later steps never see null.
        if (avInfos != null && avInfos.size() > 0) {
            completion.trySetResult(avInfos);
        } else {
            completion.trySetResult(new ArrayList<AvInfo>());
        }

        return completion.getTask();
    }

    /**
     * 重复判断
     *
     * @return true重复, false不重复
     */
    private boolean isDuplicate(AvInfo sourceItem, List<AvInfo> targetItems) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{sourceItem, targetItems}, this, changeQuickRedirect, false, 32203, new Class[]{AvInfo.class, List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (sourceItem == null || targetItems == null || targetItems.size() <= 0) {
            return false;
        }

        // 如果已经安装，那么查看是否替代
        if (sourceItem.installed == 1
                && !AvStringUtils.isEmpty(sourceItem.packageName)
                && !AvStringUtils.isEmpty(sourceItem.signatureMd5)) {

            for (AvInfo targetItem : targetItems) {
                if (targetItem == null || targetItem.installed != 1) {
                    continue;
                }

                if (!sourceItem.packageName.equalsIgnoreCase(targetItem.packageName)) {
                    continue;
                }

                if (!sourceItem.signatureMd5.equalsIgnoreCase(targetItem.signatureMd5)
                        && !(!AvStringUtils.isEmpty(sourceItem.signatureHash) && sourceItem.signatureHash.equalsIgnoreCase(targetItem.signatureMd5))) {
                    continue;
                }

                return true;
            }
        } else if (!AvStringUtils.isEmpty(sourceItem.filePath)) {
            for (AvInfo targetItem : targetItems) {
                if (targetItem == null) {
                    continue;
                }

                if (sourceItem.filePath.equalsIgnoreCase(targetItem.filePath)) {
                    return true;
                }
            }
        }

        return false;
    }

    private VirusRecord findMatchingRule(AvInfo avInfo, List<VirusRecord> virusRecords) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfo, virusRecords}, this, changeQuickRedirect, false, 32206, new Class[]{AvInfo.class, List.class}, VirusRecord.class);
        if (proxy.isSupported) {
            return (VirusRecord) proxy.result;
        }
        if (avInfo == null || virusRecords == null || virusRecords.size() <= 0) {
            return null;
        }

        for (VirusRecord virusRecord : virusRecords) {
            // The item's appName is compared with the record's fileHash, ignoring case; the first
            // match wins.
            if (!AvStringUtils.isEmpty(avInfo.appName) && avInfo.appName.equalsIgnoreCase(virusRecord.fileHash)) {
                return virusRecord;
            }
        }

        return null;
    }
}
