package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import bolts.Task;

import com.dranetix.av.lib.bean.AvInfo;
import com.dranetix.av.lib.bean.ScanConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Coordinates a quick scan, a deep scan, single-package and single-file lookups, and the stored
 * scan state. Every method first asks PatchProxy; when the result reports isSupported, the patched
 * result is used and the body below is skipped.
 */
public class AvScanCoordinator {
    private Context context;
    private AvScanner quickScanner;
    private AvScanManager deepScanner;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it is shared by every instance. Waiters on it are woken when a pending
     * scan-listener round is delivered.
     */
    private static final Object scanLock = new Object();

    public String getTag() {
        return "";
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32282, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears both scan flags so the next addCallback or addDeepCallback starts a new scan
        // rather than joining one.
        this.context = context;
        isScanning = false;
        isDeepScanning = false;
        AvScanStateStore.initialize(context);
    }

    public void removeCallback(AvSyncListener avSyncListener) {
        if (PatchProxy.proxy(new Object[]{avSyncListener}, this, changeQuickRedirect, false, 32283, new Class[]{AvSyncListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (avSyncListener == null) {
            return;
        }
        try {
            if (this.callbacks != null) {
                this.callbacks.remove(avSyncListener);
            }
            if (this.deepCallbacks != null) {
                this.deepCallbacks.remove(avSyncListener);
            }
        } catch (Exception unused) {
        }
    }

    public void scanPackage(final String packageName, final AvErrorListener callback) {
        if (PatchProxy.proxy(new Object[]{packageName, callback}, this, changeQuickRedirect, false, 32284, new Class[]{String.class, AvErrorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback == null || AvStringUtils.isEmpty(packageName)) {
            return;
        }
        // The caller always gets exactly one onResult. When the lookup yields no info, a blank
        // AvInfo is sent that carries only the requested package name. The second info is a
        // separate value that is handed only to the upload check.
        AvPairListener avPairListener = new AvPairListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(AvInfo avInfo, AvInfo matchedInfo) {
                if (PatchProxy.proxy(new Object[]{avInfo, matchedInfo}, this, changeQuickRedirect, false, 32590, new Class[]{AvInfo.class, AvInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (avInfo != null) {
                    callback.onResult(avInfo);
                    // Only risky results replace the stored entry. Non-risky results reach the
                    // caller but leave the stored list untouched.
                    if (avInfo.isRisky()) {
                        AvScanStateStore.replaceAvInfo(avInfo);
                    }
                } else {
                    AvInfo blankInfo = new AvInfo();
                    blankInfo.packageName = packageName;
                    callback.onResult(blankInfo);
                }
                AvScanCoordinator.this.uploadIfNeeded(matchedInfo);
            }

            @Override
            public void onMessage(String pkgName, String path) {
                if (PatchProxy.proxy(new Object[]{pkgName, path}, this, changeQuickRedirect, false, 32589, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(pkgName, path);
            }
        };
        AppAvScanner avScanner = new AppAvScanner(this.context);
        avScanner.queryAvInfo(packageName, avPairListener);
    }

    public void scanApp(final String fileName, final AvErrorListener callback) {
        if (PatchProxy.proxy(new Object[]{fileName, callback}, this, changeQuickRedirect, false, 32285, new Class[]{String.class, AvErrorListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback == null || AvStringUtils.isEmpty(fileName)) {
            return;
        }
        AvPairListener avPairListener = new AvPairListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(AvInfo avInfo, AvInfo matchedInfo) {
                if (PatchProxy.proxy(new Object[]{avInfo, matchedInfo}, this, changeQuickRedirect, false, 32579, new Class[]{AvInfo.class, AvInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (avInfo != null) {
                    callback.onResult(avInfo);
                    if (avInfo.isRisky()) {
                        AvScanStateStore.replaceAvInfo(avInfo);
                    }
                } else {
                    AvInfo blankInfo = new AvInfo();
                    blankInfo.filePath = fileName;
                    callback.onResult(blankInfo);
                }
                AvScanCoordinator.this.uploadIfNeeded(matchedInfo);
            }

            @Override
            public void onMessage(String pkgName, String path) {
                if (PatchProxy.proxy(new Object[]{pkgName, path}, this, changeQuickRedirect, false, 32578, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onError(pkgName, path);
            }
        };
        FileAvScanner fileAvScanner = new FileAvScanner(this.context);
        fileAvScanner.queryAvInfo(fileName, avPairListener);
    }

    /**
     * Several callers share one quick scan. A listener that joins while a scan runs gets onStart
     * and a replay of everything found so far, then live events, and no new scan is started. Only
     * the first caller starts the scan. Listeners are dropped when the scan ends, so a later scan
     * needs a fresh addCallback. A null listener is added to the list and then fails when it is
     * called.
     */
    public void addCallback(final AvSyncListener avSyncListener) {
        if (PatchProxy.proxy(new Object[]{avSyncListener}, this, changeQuickRedirect, false, 32286, new Class[]{AvSyncListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.callbacks == null) {
            this.callbacks = new ArrayList();
        }
        if (!this.callbacks.contains(avSyncListener)) {
            this.callbacks.add(avSyncListener);
        }
        if (isScanning) {
            avSyncListener.onStart();
            // The replay uses scannedInfos, which beginScan clears and onFound appends to. A late
            // joiner therefore sees items in the order they were found.
            if (!this.scannedInfos.isEmpty()) {
                for (int i = 0; i < this.scannedInfos.size(); i++) {
                    avSyncListener.onItemFound(this.scannedInfos.get(i));
                }
                return;
            }
            return;
        }
        // Flag and buffer are set before the scanner starts, so a listener added during the scan
        // takes the replay path.
        beginScan();
        AvBatchListener avBatchListener = new AvBatchListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFound(AvInfo avInfo) {
                if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32713, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (avInfo == null) {
                    return;
                }
                // The item is buffered before it is dispatched, so a listener added from inside
                // onFound still receives it through the replay.
                AvScanCoordinator.this.scannedInfos.add(avInfo);
                // A throwing listener stops delivery to the listeners after it, and the exception
                // is swallowed. The same holds for every dispatch loop in both batch listeners.
                try {
                    if (AvScanCoordinator.this.callbacks != null) {
                        Iterator it = AvScanCoordinator.this.callbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onItemFound(avInfo);
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onFinish(List<AvInfo> list, List<AvInfo> failed) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32710, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Results are persisted on every finished scan, risky or not. The scan time is
                // recorded here only if at least one item is risky; AvScanner has already recorded
                // it for every finished scan.
                boolean z = false;
                if (list != null && list.size() > 0) {
                    Iterator<AvInfo> it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (it.next().isRisky()) {
                            z = true;
                            break;
                        }
                    }
                    if (z) {
                        AvScanStateStore.markScanned();
                        long currentTimeMillis = System.currentTimeMillis();
                        AvScanStateStore.setLastScanTime(currentTimeMillis);
                        // The first-scan time is written once. The stored value 0 means it has not
                        // been set yet.
                        if (AvScanCoordinator.this.getFirstScanTime() == 0) {
                            AvScanCoordinator.this.setFirstScanTime(currentTimeMillis);
                        }
                    }
                }
                AvScanStateStore.setAvInfos(list);
                try {
                    if (AvScanCoordinator.this.callbacks != null) {
                        Iterator it2 = AvScanCoordinator.this.callbacks.iterator();
                        while (it2.hasNext()) {
                            ((AvSyncListener) it2.next()).onSuccess(list);
                        }
                    }
                } catch (Exception unused) {
                }
                // Runs after dispatch, because endScan replaces the callback list and clears the
                // buffer.
                AvScanCoordinator.this.endScan();
            }

            @Override
            public void onError(List<AvInfo> list, Throwable th) {
                if (PatchProxy.proxy(new Object[]{list, th}, this, changeQuickRedirect, false, 32711, new Class[]{List.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed scan still stores the partial list it reports.
                AvScanStateStore.setAvInfos(list);
                try {
                    if (AvScanCoordinator.this.callbacks != null) {
                        Iterator it = AvScanCoordinator.this.callbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onFailure(list, th);
                        }
                    }
                } catch (Exception unused) {
                }
                AvScanCoordinator.this.endScan();
            }

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32707, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (AvScanCoordinator.this.callbacks != null) {
                        Iterator it = AvScanCoordinator.this.callbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onStart();
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onProgress(int progress) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 32708, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (AvScanCoordinator.this.callbacks != null) {
                        Iterator it = AvScanCoordinator.this.callbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onProgress(progress);
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onNearlyDone() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32714, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (AvScanCoordinator.this.callbacks != null) {
                        Iterator it = AvScanCoordinator.this.callbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onFinish();
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onScanning(String path, String pkgName) {
                if (PatchProxy.proxy(new Object[]{path, pkgName}, this, changeQuickRedirect, false, 32712, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (AvScanCoordinator.this.callbacks != null) {
                        Iterator it = AvScanCoordinator.this.callbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onError(path, pkgName);
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onCancel(List<AvInfo> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32709, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                AvScanStateStore.setAvInfos(list);
                try {
                    if (AvScanCoordinator.this.callbacks != null) {
                        Iterator it = AvScanCoordinator.this.callbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onUpdate(list);
                        }
                    }
                } catch (Exception unused) {
                }
                // State is reset before the upload starts, so a new addCallback can start another
                // scan while the upload runs in the background.
                AvScanCoordinator.this.endScan();
                AvScanCoordinator.this.upload(list);
            }
        };
        this.quickScanner = new AvScanner(this.context);
        this.quickScanner.scan(avBatchListener);
    }

    private void beginScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isScanning = true;
        this.scannedInfos.clear();
    }

    private void endScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32288, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isScanning = false;
        // Replaces the list instead of clearing it, so any iterator still open on the old list is
        // not disturbed.
        this.callbacks = new ArrayList();
        this.scannedInfos.clear();
    }

    private long getFirstScanTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32289, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return AntiVirusPrefs.getLong(this.context, "key_av_first_scan_time", 0L);
    }

    private void setFirstScanTime(long time) {
        if (PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 32290, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AntiVirusPrefs.setLong(this.context, "key_av_first_scan_time", time);
    }

    private boolean isScanning = false;
    private boolean isDeepScanning = false;
    private boolean isListenerNotified = false;
    private boolean isStateNotified = false;
    private List<AvInfo> cachedResults = null;
    private List<AvSyncListener> callbacks = new ArrayList();
    private List<AvSyncListener> deepCallbacks = new ArrayList();
    private final List<AvInfo> scannedInfos = new ArrayList();

    private void beginDeepScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32291, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isDeepScanning = true;
        // Deep scans buffer into cachedResults, kept apart from the quick scan's scannedInfos. The
        // two scans can run at the same time without mixing replays.
        this.cachedResults = new ArrayList();
    }

    private void endDeepScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isDeepScanning = false;
        this.deepCallbacks = new ArrayList();
        this.cachedResults = new ArrayList();
    }

    /**
     * Same join-or-start rule as addCallback, applied to the deep scan. Null listeners are ignored
     * here.
     */
    public void addDeepCallback(final AvSyncListener avSyncListener) {
        if (PatchProxy.proxy(new Object[]{avSyncListener}, this, changeQuickRedirect, false, 32293, new Class[]{AvSyncListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (avSyncListener == null) {
            return;
        }
        if (this.deepCallbacks == null) {
            this.deepCallbacks = new ArrayList();
        }
        if (!this.deepCallbacks.contains(avSyncListener)) {
            this.deepCallbacks.add(avSyncListener);
        }
        if (this.isDeepScanning) {
            avSyncListener.onStart();
            List<AvInfo> list = this.cachedResults;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < this.cachedResults.size(); i++) {
                    avSyncListener.onItemFound(this.cachedResults.get(i));
                }
                return;
            }
            return;
        }
        beginDeepScan();
        AvBatchListener avBatchListener = new AvBatchListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFound(AvInfo avInfo) {
                if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32226, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (avInfo == null) {
                    return;
                }
                AvScanCoordinator.this.cachedResults.add(avInfo);
                try {
                    if (AvScanCoordinator.this.deepCallbacks != null) {
                        Iterator it = AvScanCoordinator.this.deepCallbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onItemFound(avInfo);
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onFinish(List<AvInfo> list, List<AvInfo> failed) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32223, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Like the quick scan, the deep scan stores its list on every finish, risky or not,
                // but it does not update the scan times.
                AvScanStateStore.setAvInfos(list);
                try {
                    if (AvScanCoordinator.this.deepCallbacks != null) {
                        Iterator it = AvScanCoordinator.this.deepCallbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onSuccess(list);
                        }
                    }
                } catch (Exception unused) {
                }
                AvScanCoordinator.this.endDeepScan();
            }

            @Override
            public void onError(List<AvInfo> list, Throwable th) {
                if (PatchProxy.proxy(new Object[]{list, th}, this, changeQuickRedirect, false, 32224, new Class[]{List.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                AvScanStateStore.setAvInfos(list);
                try {
                    if (AvScanCoordinator.this.deepCallbacks != null) {
                        Iterator it = AvScanCoordinator.this.deepCallbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onFailure(list, th);
                        }
                    }
                } catch (Exception unused) {
                }
                AvScanCoordinator.this.endDeepScan();
            }

            @Override
            public void onStart() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32220, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (AvScanCoordinator.this.deepCallbacks != null) {
                        Iterator it = AvScanCoordinator.this.deepCallbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onStart();
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onProgress(int progress) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 32221, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (AvScanCoordinator.this.deepCallbacks != null) {
                        Iterator it = AvScanCoordinator.this.deepCallbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onProgress(progress);
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onNearlyDone() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32227, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (AvScanCoordinator.this.deepCallbacks != null) {
                        Iterator it = AvScanCoordinator.this.deepCallbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onFinish();
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onScanning(String path, String pkgName) {
                if (PatchProxy.proxy(new Object[]{path, pkgName}, this, changeQuickRedirect, false, 32225, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    if (AvScanCoordinator.this.deepCallbacks != null) {
                        Iterator it = AvScanCoordinator.this.deepCallbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onError(path, pkgName);
                        }
                    }
                } catch (Exception unused) {
                }
            }

            @Override
            public void onCancel(List<AvInfo> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32222, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                AvScanStateStore.setAvInfos(list);
                try {
                    if (AvScanCoordinator.this.deepCallbacks != null) {
                        Iterator it = AvScanCoordinator.this.deepCallbacks.iterator();
                        while (it.hasNext()) {
                            ((AvSyncListener) it.next()).onUpdate(list);
                        }
                    }
                } catch (Exception unused) {
                }
                AvScanCoordinator.this.endDeepScan();
                AvScanCoordinator.this.upload(list);
            }
        };
        this.deepScanner = new AvScanManager(this.context);
        this.deepScanner.startScan(avBatchListener);
    }

    /**
     * Stops both scanners and drops all scan listeners, so the next add call starts a new scan.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isScanning = false;
        this.isDeepScanning = false;
        this.callbacks = new ArrayList();
        this.deepCallbacks = new ArrayList();
        AvScanner avScanner = this.quickScanner;
        if (avScanner != null) {
            avScanner.stop();
        }
        AvScanManager avScanManager = this.deepScanner;
        if (avScanManager != null) {
            avScanManager.stopScan();
        }
    }

    /**
     * Delivers one round of results to every pending scan listener and then discards them.
     * isListenerNotified marks a round in flight. onProgress and onStatus each end the round, so
     * only the first of them in a round is delivered. onStart does not end the round.
     */
    private final VirusDbCheckListener scanListener = new VirusDbCheckListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgress(int progress) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 32449, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Cleared before notifying and dispatching, so a listener added from inside a callback
            // starts a new round instead of joining this finished one.
            List<VirusDbCheckListener> round;
            synchronized (AvScanCoordinator.this) {
                if (!AvScanCoordinator.this.isListenerNotified) {
                    return;
                }
                AvScanCoordinator.this.isListenerNotified = false;
                round = AvScanCoordinator.this.listeners;
                // Listeners are one-shot. After a round ends they must be added again.
                AvScanCoordinator.this.listeners = new ArrayList();
            }
            synchronized (AvScanCoordinator.scanLock) {
                AvScanCoordinator.scanLock.notifyAll();
            }
            if (round != null && round.size() > 0) {
                for (int i2 = 0; i2 < round.size(); i2++) {
                    round.get(i2).onProgress(progress);
                }
            }
        }

        @Override
        public void onStatus(ScanConfig scanConfig) {
            if (PatchProxy.proxy(new Object[]{scanConfig}, this, changeQuickRedirect, false, 32450, new Class[]{ScanConfig.class}, Void.TYPE).isSupported) {
                return;
            }
            List<VirusDbCheckListener> round;
            synchronized (AvScanCoordinator.this) {
                if (!AvScanCoordinator.this.isListenerNotified) {
                    return;
                }
                AvScanCoordinator.this.isListenerNotified = false;
                round = AvScanCoordinator.this.listeners;
                AvScanCoordinator.this.listeners = new ArrayList();
            }
            synchronized (AvScanCoordinator.scanLock) {
                AvScanCoordinator.scanLock.notifyAll();
            }
            if (round != null && round.size() > 0) {
                for (int i = 0; i < round.size(); i++) {
                    round.get(i).onStatus(scanConfig);
                }
            }
        }

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32448, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            List<VirusDbCheckListener> current;
            synchronized (AvScanCoordinator.this) {
                current = AvScanCoordinator.this.listeners == null ? null : new ArrayList(AvScanCoordinator.this.listeners);
            }
            if (current != null && current.size() > 0) {
                for (int i = 0; i < current.size(); i++) {
                    current.get(i).onStart();
                }
            }
        }
    };
    List<VirusDbCheckListener> listeners;

    private void uploadIfNeeded(AvInfo avInfo) {
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32308, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (avInfo == null || !AvStringUtils.isNotEmpty(avInfo.virusName)) {
            return;
        }
        ArrayList batch = new ArrayList();
        batch.add(avInfo);
        upload(batch);
    }

    /**
     * While a round is in flight, a new listener gets only an immediate onStart. It stays in the
     * list and receives the round's final onProgress or onStatus.
     */
    public void addScanListener(VirusDbCheckListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 32295, new Class[]{VirusDbCheckListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        synchronized (this) {
            if (this.listeners == null) {
                this.listeners = new ArrayList();
            }
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
            if (this.isListenerNotified) {
                listener.onStart();
                return;
            }
            this.isListenerNotified = true;
        }
        Task.callInBackground(new Callable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32791, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return doInBackground();
            }

            public Void doInBackground() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32790, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // Without a network the round ends with progress -1, and onStart is never sent.
                if (!NetworkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    AvScanCoordinator.this.scanListener.onProgress(-1);
                    return null;
                }
                AvScanCoordinator.this.scanListener.onStart();
                ScanConfig scanConfig = new ScanConfig();
                // The status round is ended with a ScanConfig whose retryCount and sortOrder are
                // both 0.
                scanConfig.retryCount = 0;
                scanConfig.sortOrder = 0;
                AvScanCoordinator.this.scanListener.onStatus(scanConfig);
                return null;
            }
        });
    }

    private List<ProgressListener> stateListeners = new ArrayList();
    /**
     * Same one-shot pattern as scanListener. onFinish clears isStateNotified and then discards the
     * listeners.
     */
    private final ProgressListener stateListener = new ProgressListener() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onStart() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31787, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            List<ProgressListener> current;
            synchronized (AvScanCoordinator.this) {
                current = AvScanCoordinator.this.stateListeners == null ? null : new ArrayList(AvScanCoordinator.this.stateListeners);
            }
            if (current != null && current.size() > 0) {
                for (int i = 0; i < current.size(); i++) {
                    current.get(i).onStart();
                }
            }
        }

        @Override
        public void onProgress(int progress) {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(progress)}, this, changeQuickRedirect, false, 31789, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            List<ProgressListener> round;
            synchronized (AvScanCoordinator.this) {
                AvScanCoordinator.this.isStateNotified = false;
                round = AvScanCoordinator.this.stateListeners;
                AvScanCoordinator.this.stateListeners = new ArrayList();
            }
            if (round != null && round.size() > 0) {
                for (int i2 = 0; i2 < round.size(); i2++) {
                    round.get(i2).onProgress(progress);
                }
            }
        }
    };

    /**
     * While a check is in flight, a new listener gets onStart now and onFinish with the rest when
     * the check completes.
     */
    public void addStateListener(ProgressListener progressListener) {
        if (PatchProxy.proxy(new Object[]{progressListener}, this, changeQuickRedirect, false, 32296, new Class[]{ProgressListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (progressListener == null) {
            return;
        }
        synchronized (this) {
            if (this.stateListeners == null) {
                this.stateListeners = new ArrayList();
            }
            if (!this.stateListeners.contains(progressListener)) {
                this.stateListeners.add(progressListener);
            }
            if (this.isStateNotified) {
                progressListener.onStart();
                return;
            }
            this.isStateNotified = true;
        }
        Task.callInBackground(new Callable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32703, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return doInBackground();
            }

            public Void doInBackground() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32702, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // Listeners always get onStart then onFinish. The code is -1 without a network and
                // 0 with one.
                if (!NetworkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                    AvScanCoordinator.this.stateListener.onStart();
                    AvScanCoordinator.this.stateListener.onProgress(-1);
                    return null;
                }
                AvScanCoordinator.this.stateListener.onStart();
                AvScanCoordinator.this.stateListener.onProgress(0);
                return null;
            }
        });
    }

    /**
     * Stores the code from computePhoneState so later readers need not rescan the stored list.
     */
    public void saveScanState(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32297, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AntiVirusPrefs.setInt(context, "key_av_phone_state", computePhoneState(context));
    }

    // Summarises the stored scan results into a state code
    private int computePhoneState(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32298, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (!AntiVirusPrefs.getBoolean(context, "key_av_has_scanned", false)) {
            return 0;
        }
        List<AvInfo> all = new AvInfoDao().getAll();
        if (all == null || all.size() == 0) {
            return 1;
        }
        int ignoredCount = 0;
        int dangerLevel1Count = 0;
        boolean hasDangerLevel2 = false;
        boolean hasRiskyStatus = false;
        for (AvInfo avInfo : all) {
            ignoredCount += avInfo.ignored ? 1 : 0;
            if (avInfo.virusType == 1 && !avInfo.ignored) {
                dangerLevel1Count++;
            }
            if (avInfo.virusType == 2 && !avInfo.ignored) {
                hasDangerLevel2 = true;
            }
            if ((avInfo.virusLevel == 2 || avInfo.riskCount > 0) && !avInfo.ignored) {
                hasRiskyStatus = true;
            }
        }
        // This age check comes before the content checks, so stale results report 6 even when
        // every item is ignored. A last-scan time of 0 counts as stale.
        if (System.currentTimeMillis() - AvScanStateStore.getLastScanTime() > 259200000) {
            return 6;
        }
        // An empty list returned earlier, so this match needs at least one item.
        if (ignoredCount == all.size()) {
            return 2;
        }
        if (dangerLevel1Count > 0) {
            return 3;
        }
        return (hasDangerLevel2 || hasRiskyStatus) ? 4 : 5;
    }

    /**
     * Runs off the calling thread. The info is added to memory, then saved, then the state code is
     * recomputed from the stored records. The state therefore reflects the save.
     */
    public void saveInfo(final AvInfo avInfo) {
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32299, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (avInfo == null) {
            return;
        }
        Task.callInBackground(new Callable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32472, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return doInBackground();
            }

            public Void doInBackground() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32471, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                AvScanStateStore.addAvInfo(avInfo);
                new AvInfoRepository().save(avInfo);
                AvScanCoordinator.this.saveScanState(AvScanCoordinator.this.context);
                return null;
            }
        });
    }

    private AvInfo findByName(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 32300, new Class[]{String.class}, AvInfo.class);
        if (result.isSupported) {
            return (AvInfo) result.result;
        }
        if (AvStringUtils.isEmpty(filePath)) {
            return null;
        }
        List<AvInfo> avInfos = AvScanStateStore.getAvInfos();
        if (avInfos == null) {
            return null;
        }
        AvInfo avInfo = null;
        // The loop does not stop at the first match, so the last entry with this path wins. A null
        // path in the list never matches.
        for (AvInfo candidate : avInfos) {
            if (filePath.equals(candidate.filePath)) {
                avInfo = candidate;
            }
        }
        return avInfo;
    }

    /**
     * Returns a new list that holds only the risky, non-null entries. It is empty, never null,
     * when nothing is stored.
     */
    public List<AvInfo> getInstalledInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32303, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList risky = new ArrayList();
        List<AvInfo> avInfos = AvScanStateStore.getAvInfos();
        if (avInfos != null) {
            for (AvInfo avInfo : avInfos) {
                if (avInfo != null && avInfo.isRisky()) {
                    risky.add(avInfo);
                }
            }
        }
        return risky;
    }

    public void removeInfo(AvInfo avInfo) {
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32304, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (avInfo == null) {
            return;
        }
        // The file is deleted first. The stored entry is found by path afterwards and passed back
        // to addAvInfo, and then the state code is recomputed.
        FileOperationUtils.deleteRecursively(avInfo.filePath);
        AvInfo findByName = findByName(avInfo.filePath);
        if (findByName != null) {
            AvScanStateStore.addAvInfo(findByName);
        }
        saveScanState(this.context);
    }

    public void uninstallApp(AvInfo avInfo) {
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32305, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (avInfo == null) {
            return;
        }
        try {
            if (AvStringUtils.isNotEmpty(avInfo.packageName)) {
                Intent intent = new Intent();
                Uri parse = Uri.parse("package:" + avInfo.packageName);
                // NEW_TASK is needed when the context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Asks the system uninstaller to remove the package. The result is not observed
                // here, and any failure to start it is swallowed.
                intent.setAction("android.intent.action.DELETE");
                intent.setData(parse);
                this.context.startActivity(intent);
            }
        } catch (Exception unused) {
        }
    }

    private AvInfo findByPackage(String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pkgName}, this, changeQuickRedirect, false, 32306, new Class[]{String.class}, AvInfo.class);
        if (result.isSupported) {
            return (AvInfo) result.result;
        }
        if (AvStringUtils.isEmpty(pkgName)) {
            return null;
        }
        List<AvInfo> avInfos = AvScanStateStore.getAvInfos();
        if (avInfos == null) {
            return null;
        }
        AvInfo avInfo = null;
        // Last match wins, as in findByName.
        for (AvInfo candidate : avInfos) {
            if (pkgName.equals(candidate.packageName)) {
                avInfo = candidate;
            }
        }
        return avInfo;
    }

    public void refreshInfo(final AvInfo avInfo) {
        if (PatchProxy.proxy(new Object[]{avInfo}, this, changeQuickRedirect, false, 32307, new Class[]{AvInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32019, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return doInBackground();
            }

            public Void doInBackground() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32018, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                // Looks the entry up by file path first and falls back to package name. The state
                // code is recomputed even when nothing is found.
                AvInfo findByName = AvScanCoordinator.this.findByName(avInfo.filePath);
                if (findByName == null) {
                    findByName = AvScanCoordinator.this.findByPackage(avInfo.packageName);
                }
                if (findByName != null) {
                    AvScanStateStore.addAvInfo(findByName);
                }
                AvScanCoordinator.this.saveScanState(AvScanCoordinator.this.context);
                return null;
            }
        });
    }

    /**
     * Reports in the background. An item is reported only if it has a virus name and a positive
     * virusType, and is not already in the cloud cache. Items are cached after they are reported,
     * so they are skipped next time. A null or empty list does nothing.
     */
    private void upload(List<AvInfo> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 32309, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Task.callInBackground(new Callable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32385, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                return doInBackground();
            }

            public Void doInBackground() throws Exception {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32384, new Class[0], Void.class);
                if (result.isSupported) {
                    return (Void) result.result;
                }
                if (list != null && list.size() > 0) {
                    ArrayList toReport = new ArrayList();
                    CloudCacheChecker cloudCacheChecker = new CloudCacheChecker();
                    for (AvInfo avInfo : list) {
                        if (!AvStringUtils.isEmpty(avInfo.virusName) && avInfo.virusType > 0 && !cloudCacheChecker.isAvailable(avInfo)) {
                            toReport.add(avInfo);
                        }
                    }
                    // Nothing is sent, and nothing is cached, when the filter leaves no items.
                    if (toReport.size() > 0) {
                        new ScanReporter().reportResults(AppContext.getAppContext(), toReport);
                        cloudCacheChecker.cacheAll(toReport);
                    }
                }
                return null;
            }
        });
    }
}
