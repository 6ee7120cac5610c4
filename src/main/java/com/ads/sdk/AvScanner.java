package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import bolts.CancellationTokenSource;
import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.zenlenix.utils.BackgroundHandler;
import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.bean.TranslationCache;
import com.dranetix.av.lib.bean.VirusRecord;
import com.dranetix.av.lib.helper.AvInfoComparator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 扫描类
 */
public class AvScanner {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context context;
    private final Object lock = new Object();
    private final List<AvInfo> scannedList = new ArrayList<>();
    private final List<AvInfo> failedList = new ArrayList<>();
    private boolean stopped = false;
    private Handler handler;
    private int progress = 0;
    private int tickCount = 1;
    private volatile boolean expired = false;
    private AvBatchListener listener = null;
    private long lastScanTime = 0L;

    /**
     * 是否接近完成
     */
    private boolean nearlyDone = false;
    private boolean finished = false;

    public AvScanner(Context context) {
        this.context = context;
    }

    /**
     * 停止扫描
     */
    public void stop() {
        // When a Robust patch handles this method, its result is used and the body below is
        // skipped. Every method and callback here starts with the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is set before the listener is cleared, so the ticker and the final pipeline step
        // see the scan as stopped.
        this.stopped = true;
        if (this.listener != null) {
            // The listener is captured before the field is nulled below, so the background task
            // can still deliver onCancel to it.
            final AvBatchListener stoppedListener = this.listener;
            Task.callInBackground(new Callable<Void>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // java.util.concurrent.Callable
                public Void call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32669, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return (Void) proxy.result;
                    }
                    return a();
                }

                public Void a() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32668, new Class[0], Void.class);
                    if (proxy.isSupported) {
                        return (Void) proxy.result;
                    }
                    // Results are gathered off the calling thread because collectResults reads the
                    // database and checks installed packages.
                    List<AvInfo> results = AvScanner.this.collectResults(stoppedListener);
                    stoppedListener.onCancel(results);
                    return null;
                }
            });
        }
        this.listener = null;
        Handler handler2 = this.handler;
        if (handler2 != null) {
            // This drops any pending progress tick. Without it the ticker would keep running until
            // it reached 100 and reported expiry.
            handler2.removeMessages(4387);
        }
    }

    /**
     * Starts a progress ticker on the background looper. Message 4387 is the tick. Each tick
     * raises progress by 1 and schedules the next one with a longer delay (tickCount * 8 ms). The
     * delays are 8, 16, 24 ms and so on, so reaching 100 takes about 8 * (1 + 2 + ... + 100) =
     * 40,400 ms. If the pipeline has not finished by then, the scan is reported as expired.
     */
    private void startProgress(final AvBatchListener avBatchListener) {
        if (!PatchProxy.proxy(new Object[]{avBatchListener}, this, changeQuickRedirect, false, 32607, new Class[]{AvBatchListener.class}, Void.TYPE).isSupported) {
            this.listener = avBatchListener;
            this.handler = new Handler(BackgroundHandler.getLooper()) {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // android.os.Handler
                public void handleMessage(Message message) {
                    if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 32408, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Ticks are ignored once stopped, and when no listener was given.
                    if (message.what == 4387 && avBatchListener != null && !AvScanner.this.stopped) {
                        AvScanner.this.progress = AvScanner.this.progress + 1;
                        // Progress is capped at 100, so listeners never see a larger value.
                        if (AvScanner.this.progress >= 100) {
                            AvScanner.this.progress = 100;
                        }
                        avBatchListener.onProgress(AvScanner.this.progress);
                        // onNearlyDone fires once, the first time progress reaches 91. The
                        // nearlyDone flag is reset at the start of each scan.
                        if (AvScanner.this.progress > 90L && !AvScanner.this.nearlyDone) {
                            AvScanner.this.nearlyDone = true;
                            avBatchListener.onNearlyDone();
                        }
                        if (AvScanner.this.progress >= 100) {
                            List<AvInfo> results = AvScanner.this.collectResults(avBatchListener);
                            // expired is set before onError. The final pipeline step checks this
                            // flag and then sends no second terminal callback.
                            AvScanner.this.expired = true;
                            avBatchListener.onError(results, new Exception("expired."));
                        } else if (AvScanner.this.handler != null) {
                            // The pre-increment lengthens each delay by 8 ms over the previous
                            // one.
                            AvScanner.this.handler.sendEmptyMessageDelayed(4387, ++AvScanner.this.tickCount * 8);
                        }
                    }
                }
            };
            // The counters are reset here so that a new scan starts its ticker from zero.
            this.expired = false;
            this.progress = 0;
            this.tickCount = 1;
            this.handler.sendEmptyMessageDelayed(4387, (long) (this.tickCount * 8));
        }
    }

    /**
     * Merges stored records of source type 0 into scannedList. When the scan was not stopped, it
     * also records the scan time and phone state. It returns only the risky entries from
     * scannedList, sorted. It can be called from stop, from the ticker and from the final step.
     */
    private List<AvInfo> collectResults(AvBatchListener avBatchListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avBatchListener}, this, changeQuickRedirect, false, 32608, new Class[]{AvBatchListener.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<AvInfo> all = new AvInfoDao().getAll();
        if (all != null && all.size() > 0) {
            for (AvInfo avInfo : all) {
                // A failure on one stored record is swallowed, so the remaining records are still
                // merged.
                try {
                    if (!isDuplicate(avInfo, this.scannedList) && avInfo.installed == 0 && isInstalled(avInfo)) {
                        addIfValid(avInfo);
                        if (avBatchListener != null && avInfo.isRisky()) {
                            avBatchListener.onFound(avInfo);
                        }
                    }
                } catch (Exception unused) {
                }
            }
        }
        // Scan bookkeeping is written only for scans that were not stopped. A cancelled scan does
        // not count as a scan.
        if (!this.stopped) {
            AvScanStateStore.markScanned();
            long currentTimeMillis = System.currentTimeMillis();
            AvScanStateStore.setLastScanTime(currentTimeMillis);
            // The first scan time is written once and never overwritten after that.
            if (getFirstScanTime() == 0) {
                setFirstScanTime(currentTimeMillis);
            }
            // The phone state must be saved after markScanned and setLastScanTime, because
            // computeScanState reads both.
            saveState(AppContext.getAppContext());
        }
        ArrayList risky = new ArrayList();
        for (AvInfo scanned : this.scannedList) {
            if (scanned != null && scanned.isRisky()) {
                risky.add(scanned);
            }
        }
        sortResults(risky);
        return risky;
    }

    /**
     * Runs the scan as a chain of Bolts tasks. It builds entries for the packages, drops those
     * already stored, drops those with ignored signatures, resolves entries against queried virus
     * records, and file-scans the rest. The last step always runs and reports the outcome once.
     */
    public void scan(final AvBatchListener avBatchListener) {
        if (!PatchProxy.proxy(new Object[]{avBatchListener}, this, changeQuickRedirect, false, 32609, new Class[]{AvBatchListener.class}, Void.TYPE).isSupported) {
            Task.callInBackground(new Callable<List<AvInfo>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // java.util.concurrent.Callable
                public List<AvInfo> call() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31587, new Class[0], Object.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    return a();
                }

                public List<AvInfo> a() throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31586, new Class[0], List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    // onStart is delivered on the background thread before any state is reset.
                    AvBatchListener startListener = avBatchListener;
                    if (startListener != null) {
                        startListener.onStart();
                    }
                    AvScanner.this.startProgress(avBatchListener);
                    AvScanner.this.lastScanTime = System.currentTimeMillis();
                    AvScanner.this.nearlyDone = false;
                    // The per-scan state is cleared here, after startProgress. A stop() from an
                    // earlier scan therefore does not carry over.
                    AvScanner.this.stopped = false;
                    AvScanner.this.scannedList.clear();
                    AvScanner.this.failedList.clear();
                    PackageUtils.preload(AvScanner.this.context);
                    List<AvInfo> infos = new ArrayList<>();
                    // The config value 1, which is the default, limits the scan to user packages.
                    // Any other value scans all packages.
                    List<PackageInfo> installedPackages = AvConfigReader.getIntConfigWithDefault("key_ignore_system_app", 1) == 1 ? PackageUtils.getUserPackages(AvScanner.this.context) : PackageUtils.getAllPackages(AvScanner.this.context);
                    for (PackageInfo packageInfo : installedPackages) {
                        infos.add(new AvInfo(packageInfo));
                    }
                    return infos;
                }
            }).onSuccess(new Continuation<List<AvInfo>, List<AvInfo>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // bolts.Continuation
                public List<AvInfo> then(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31951, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    return a(task);
                }

                public List<AvInfo> a(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31950, new Class[]{Task.class}, List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    ArrayList nonDuplicates = new ArrayList();
                    List<AvInfo> result = task.getResult();
                    // An empty or null list is passed through unchanged. The same holds in each
                    // following step.
                    if (result == null || result.size() <= 0) {
                        return result;
                    }
                    List<AvInfo> all = new AvInfoRepository().getAll();
                    // When the repository is empty, nothing can be a duplicate, so the list is
                    // returned as is.
                    if (all.size() <= 0) {
                        return result;
                    }
                    for (AvInfo avInfo : result) {
                        if (avInfo != null && !AvScanner.this.isDuplicate(avInfo, all)) {
                            nonDuplicates.add(avInfo);
                        }
                    }
                    return nonDuplicates;
                }
            }).onSuccess(new Continuation<List<AvInfo>, List<AvInfo>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // bolts.Continuation
                public List<AvInfo> then(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31940, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    return a(task);
                }

                public List<AvInfo> a(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31939, new Class[]{Task.class}, List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    ArrayList notIgnored = new ArrayList();
                    List<AvInfo> result = task.getResult();
                    if (result == null || result.size() <= 0) {
                        return result;
                    }
                    for (AvInfo avInfo : result) {
                        // An entry is dropped when either its signature MD5 or its signature hash
                        // is on the ignore list.
                        if (!(avInfo == null || AvScanStateStore.isIgnored(avInfo.signatureMd5) || AvScanStateStore.isIgnored(avInfo.signatureHash))) {
                            notIgnored.add(avInfo);
                        }
                    }
                    return notIgnored;
                }
            }).onSuccess(new Continuation<List<AvInfo>, List<AvInfo>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // bolts.Continuation
                public List<AvInfo> then(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31842, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    return a(task);
                }

                public List<AvInfo> a(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31841, new Class[]{Task.class}, List.class);
                    if (proxy.isSupported) {
                        return (List) proxy.result;
                    }
                    ArrayList unmatched = new ArrayList();
                    List<AvInfo> result = task.getResult();
                    if (result == null || result.size() <= 0) {
                        return result;
                    }
                    // One batched query is made for the whole list. It is then matched per entry
                    // below.
                    List<VirusRecord> records = VirusInfoQuery.queryVirusInfos(AvScanner.this.context, result);
                    for (AvInfo avInfo : result) {
                        VirusRecord record = AvScanner.this.findMatchingBean(avInfo, records);
                        // Entries without a matching record go on to the file scan.
                        if (record == null) {
                            unmatched.add(avInfo);
                        } else {
                            String virusName = record.virusName;
                            // A matching record with an empty virus name drops the entry: it is
                            // neither kept nor passed on.
                            if (!AvStringUtils.isEmpty(virusName)) {
                                avInfo.virusName = virusName;
                                avInfo.virusTags = new ArrayList();
                                if (!AvStringUtils.isEmpty(record.virusAct)) {
                                    // virusAct holds comma-separated tags. For example, "a,b"
                                    // gives the tags [a, b].
                                    String[] parts = AvStringUtils.split(record.virusAct, ",");
                                    if (parts != null) {
                                        Collections.addAll(avInfo.virusTags, parts);
                                    }
                                }
                                avInfo.matchedRules = ScanUtils.getBehaviorDescriptions(AvScanner.this.context, avInfo.virusTags, LocaleUtils.getLanguage2());
                                // The danger level comes only from the leading segment of the
                                // virus name.
                                avInfo.virusType = ScanUtils.getDangerLevel(ScanUtils.getLeadingSegment(virusName));
                                TranslationCache translations = ScanUtils.buildScanResult(AvScanner.this.context, avInfo.virusTags);
                                // The Chinese description from the record is stored beside the
                                // built translations, under "zh_cn".
                                translations.putTranslation("zh_cn", record.descCn);
                                avInfo.descriptions = translations;
                                AvScanner.this.addIfValid(avInfo);
                                if (AvScanner.this.listener != null && avInfo.isRisky()) {
                                    AvScanner.this.listener.onFound(avInfo);
                                }
                            }
                        }
                    }
                    return unmatched;
                }
            }).onSuccessTask(new Continuation<List<AvInfo>, Task<List<AvInfo>>>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // bolts.Continuation
                public Task<List<AvInfo>> then(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 32436, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return (Task) proxy.result;
                    }
                    return a(task);
                }

                public Task<List<AvInfo>> a(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 32435, new Class[]{Task.class}, Task.class);
                    if (proxy.isSupported) {
                        return (Task) proxy.result;
                    }
                    // This returns a task that completes on a result, on an error or after the 20
                    // s timeout.
                    return AvScanner.this.scanFiles(task.getResult());
                }
            }).continueWith(new Continuation<List<AvInfo>, Void>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override // bolts.Continuation
                public Void then(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31549, new Class[]{Task.class}, Object.class);
                    if (proxy.isSupported) {
                        return (Void) proxy.result;
                    }
                    return a(task);
                }

                public Void a(Task<List<AvInfo>> task) throws Exception {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 31548, new Class[]{Task.class}, Void.class);
                    if (proxy.isSupported) {
                        return (Void) proxy.result;
                    }
                    if (AvScanner.this.handler != null) {
                        // Progress ticks stop as soon as the pipeline ends, so the ticker cannot
                        // expire later.
                        AvScanner.this.handler.removeMessages(4387);
                    }
                    if (avBatchListener != null) {
                        List<AvInfo> result = task.getResult();
                        if (result != null && result.size() > 0) {
                            // Entries left over from the file scan are added only when they are
                            // not already in the list. addIfValid still requires them to be
                            // installed.
                            for (AvInfo avInfo : result) {
                                AvScanner scanner = AvScanner.this;
                                if (!scanner.isDuplicate(avInfo, scanner.scannedList)) {
                                    AvScanner.this.addIfValid(avInfo);
                                }
                            }
                        }
                        List<AvInfo> collected = AvScanner.this.collectResults(avBatchListener);
                        for (AvInfo info : collected) {
                            PackageManager packageManager = AppContext.getAppContext().getPackageManager();
                            // Labels are looked up only for risky entries that have none. A
                            // package that is no longer installed keeps an empty label.
                            if (packageManager != null && info.isRisky() && TextUtils.isEmpty(info.appLabel)) {
                                try {
                                    info.appLabel = packageManager.getApplicationLabel(packageManager.getPackageInfo(info.packageName, 0).applicationInfo).toString();
                                } catch (Exception unused) {
                                }
                            }
                        }
                        // When the ticker already reported expiry, or stop() already reported
                        // cancellation, no second callback is sent.
                        if (AvScanner.this.expired || AvScanner.this.stopped) {
                            return null;
                        }
                        if (task.isFaulted()) {
                            avBatchListener.onError(collected, task.getError());
                        } else if (task.isCancelled()) {
                            avBatchListener.onCancel(collected);
                        } else {
                            avBatchListener.onFinish(collected, AvScanner.this.failedList);
                        }
                    }
                    return null;
                }
            });
        }
    }

    private void saveState(Context context2) {
        if (!PatchProxy.proxy(new Object[]{context2}, this, changeQuickRedirect, false, 32610, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // The phone state is derived from current prefs and stored records. See
            // computeScanState.
            AntiVirusPrefs.setInt(context2, "key_av_phone_state", computeScanState(context2));
        }
    }

    private long getFirstScanTime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32611, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return AntiVirusPrefs.getLong(this.context, "key_av_first_scan_time", 0L);
    }

    private void setFirstScanTime(long time) {
        if (!PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 32612, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            AntiVirusPrefs.setLong(this.context, "key_av_first_scan_time", time);
        }
    }

    private boolean isInstalled(AvInfo avInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32613, new Class[]{AvInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (avInfo == null) {
            return false;
        }
        if (avInfo.ignored) {
            return false;
        }
        // Installed-app entries with a package name and signature count as installed only when an
        // installed package has the same name and the same MD5 of its first signature. All other
        // entries count as installed when their file path exists.
        if (avInfo.installed != 1 || AvStringUtils.isEmpty(avInfo.packageName) || AvStringUtils.isEmpty(avInfo.signatureMd5)) {
            if (!AvStringUtils.isEmpty(avInfo.filePath)) {
                return new File(avInfo.filePath).exists();
            }
            return false;
        }
        List<PackageInfo> packages = PackageUtils.getAllPackages(this.context);
        if (packages != null && packages.size() > 0) {
            for (PackageInfo packageInfo : packages) {
                if (packageInfo != null) {
                    String firstSignatureMd5 = "";
                    // A package without signatures hashes to "", so it can only match an entry
                    // whose signature MD5 is also empty. Such entries do not reach this loop.
                    if (!(packageInfo.signatures == null || packageInfo.signatures[0] == null)) {
                        firstSignatureMd5 = HashUtils.md5Hex(packageInfo.signatures[0].toByteArray());
                    }
                    if (!TextUtils.isEmpty(packageInfo.packageName) && packageInfo.packageName.equalsIgnoreCase(avInfo.packageName) && firstSignatureMd5.equalsIgnoreCase(avInfo.signatureMd5)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns a state code. 0 means never scanned. 1 means no stored records. 6 means the last
     * scan is more than 3 days old (259,200,000 ms = 72 h), which takes precedence over the risk
     * codes. 2 means every record is ignored. 3 means at least one unignored high-risk record
     * (virusType 1). 5 means no unignored risk. 4 means some other unignored risk.
     */
    private int computeScanState(Context context2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context2}, this, changeQuickRedirect, false, 32614, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (!AntiVirusPrefs.getBoolean(context2, "key_av_has_scanned", false)) {
            return 0;
        }
        List<AvInfo> all = new AvInfoDao().getAll();
        if (all == null || all.size() == 0) {
            return 1;
        }
        int ignoredCount = 0;
        int highRiskCount = 0;
        int lowRiskCount = 0;
        boolean hasRisk = false;
        for (AvInfo avInfo : all) {
            ignoredCount += avInfo.ignored ? 1 : 0;
            int virusType = avInfo.virusType;
            if (virusType == 1 && !avInfo.ignored) {
                highRiskCount++;
            }
            if (virusType == 2 && !avInfo.ignored) {
                lowRiskCount++;
            }
            if ((avInfo.virusLevel == 2 || avInfo.riskCount > 0) && !avInfo.ignored) {
                hasRisk = true;
            }
        }
        // This check comes after the counting loop but before the risk checks, so a stale scan
        // hides the risk codes.
        if (System.currentTimeMillis() - AvScanStateStore.getLastScanTime() > 259200000L) {
            return 6;
        }
        if (ignoredCount == all.size()) {
            return 2;
        }
        if (highRiskCount > 0) {
            return 3;
        }
        if (lowRiskCount <= 0 && !hasRisk) {
            return 5;
        }
        return 4;
    }

    /**
     * This is synchronized because the pipeline steps, the scan callback and the ticker can all
     * call it from different threads.
     */
    private synchronized void addIfValid(AvInfo avInfo) {
        if (!PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32615, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            try {
                // An entry is added only once and only while it is installed. Errors are
                // swallowed, so one bad entry does not stop the others.
                if (!isDuplicate(avInfo, this.scannedList) && isInstalled(avInfo)) {
                    this.scannedList.add(avInfo);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Installed-app entries with a package name and signature MD5 match by package name and
     * signature. Either the MD5 or the signature hash may equal the other entry's MD5. All other
     * entries match by file path. Every comparison ignores case. A null entry or an empty list
     * never counts as a duplicate.
     */
    private boolean isDuplicate(AvInfo avInfo, List<AvInfo> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfo, list}, this, changeQuickRedirect, false, 32616, new Class[]{AvInfo.class, List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (avInfo == null || list == null || list.size() <= 0) {
            return false;
        }
        if (avInfo.installed == 1 && !AvStringUtils.isEmpty(avInfo.packageName) && !AvStringUtils.isEmpty(avInfo.signatureMd5)) {
            for (AvInfo other : list) {
                if (other != null && other.installed == 1 && avInfo.packageName.equalsIgnoreCase(other.packageName) && (avInfo.signatureMd5.equalsIgnoreCase(other.signatureMd5) || (!AvStringUtils.isEmpty(avInfo.signatureHash) && avInfo.signatureHash.equalsIgnoreCase(other.signatureMd5)))) {
                    return true;
                }
            }
        } else if (!AvStringUtils.isEmpty(avInfo.filePath)) {
            for (AvInfo other : list) {
                if (other != null && avInfo.filePath.equalsIgnoreCase(other.filePath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Scans the given entries, completing exactly once through the finished flag. The first of a
     * result, an error or the 20 s timeout wins. Entries already reported as infected are not
     * returned; the task yields the rest.
     */
    private Task<List<AvInfo>> scanFiles(final List<AvInfo> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32617, new Class[]{List.class}, Task.class);
        if (proxy.isSupported) {
            return (Task) proxy.result;
        }
        final TaskCompletionSource completion = new TaskCompletionSource();
        if (list == null || list.size() <= 0) {
            // An empty input completes at once with an empty list, and no timeout is armed.
            completion.setResult(new ArrayList());
            return completion.getTask();
        }
        final CancellationTokenSource tokenSource = new CancellationTokenSource();
        tokenSource.cancelAfter(20000L);
        // 超时后将全部条目标记为失败并结束
        tokenSource.getToken().register(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32252, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Only the first completer proceeds. The task can be completed only once.
                synchronized (AvScanner.this.lock) {
                    if (AvScanner.this.finished) {
                        return;
                    }
                    AvScanner.this.finished = true;
                }
                for (AvInfo avInfo : list) {
                    // On timeout, every entry is marked -2 and the whole list is returned.
                    avInfo.virusLevel = -2;
                }
                completion.setResult(list);
            }
        });
        final AvScanCallback scanCallback = new AvScanCallback() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
            }

            @Override
            public void onResult(List<AvInfo> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 31784, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                synchronized (AvScanner.this.lock) {
                    if (AvScanner.this.finished) {
                        return;
                    }
                    AvScanner.this.finished = true;
                }
                tokenSource.cancelAfter(-1L);
                if (list == null || list.size() == 0) {
                    completion.setResult(new ArrayList());
                    return;
                }
                List<AvInfo> remaining = new ArrayList<>();
                for (AvInfo avInfo : list) {
                    // Entries with a positive virus level are collected and reported here. The
                    // others are returned for the final step.
                    if (avInfo.virusLevel > 0) {
                        AvScanner.this.addIfValid(avInfo);
                        if (AvScanner.this.listener != null && avInfo.isRisky()) {
                            AvScanner.this.listener.onFound(avInfo);
                        }
                    } else {
                        remaining.add(avInfo);
                    }
                }
                completion.setResult(remaining);
            }

            @Override
            public void onError(Exception exc) {
                if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 31785, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                synchronized (AvScanner.this.lock) {
                    if (AvScanner.this.finished) {
                        return;
                    }
                    AvScanner.this.finished = true;
                }
                tokenSource.cancelAfter(-1L);
                for (AvInfo avInfo : list) {
                    // An error is treated the same as a timeout: every entry is marked -2.
                    avInfo.virusLevel = -2;
                }
                completion.setResult(list);
            }
        };
        Task.callInBackground(new Callable<Void>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // java.util.concurrent.Callable
            public Void call() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32335, new Class[0], Object.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }
                return a();
            }

            public Void a() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32334, new Class[0], Void.class);
                if (proxy.isSupported) {
                    return (Void) proxy.result;
                }
                new AppScanner().scanListChecked(AvScanner.this.context, list, scanCallback);
                // finished is cleared once scanListChecked returns, so the next call to scanFiles
                // can complete.
                AvScanner.this.finished = false;
                return null;
            }
        });
        return completion.getTask();
    }

    public List<AvInfo> sortResults(List<AvInfo> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32618, new Class[]{List.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Null and empty lists are returned as they are. Sort failures are swallowed, which leaves
        // the order unchanged.
        if (!(list == null || list.size() == 0)) {
            try {
                Collections.sort(list, new AvInfoComparator());
            } catch (Exception unused) {
            }
        }
        return list;
    }

    private VirusRecord findMatchingBean(AvInfo avInfo, List<VirusRecord> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{avInfo, list}, this, changeQuickRedirect, false, 32622, new Class[]{AvInfo.class, List.class}, VirusRecord.class);
        if (proxy.isSupported) {
            return (VirusRecord) proxy.result;
        }
        if (avInfo == null || list == null || list.size() <= 0) {
            return null;
        }
        for (VirusRecord virusRecord : list) {
            // A record matches when its fileHash equals the entry's appName, ignoring case. The
            // first such record is used.
            if (!AvStringUtils.isEmpty(avInfo.appName) && avInfo.appName.equalsIgnoreCase(virusRecord.fileHash)) {
                return virusRecord;
            }
        }
        return null;
    }
}
