package com.ads.sdk;

import android.content.Context;
import android.os.SystemClock;

import androidx.documentfile.provider.DocumentFile;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scans the cache folders of a fixed set of short-video apps and builds one ScanResultNode per installed
 * app under a shared result. The scan state, lock and listeners are static, and addListener starts
 * a new scan only while scanning is false.
 */
public class ShortVideoScanner {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static WaitableFlag scanLock;
    /**
     * Keys are the registered listeners and the value is unused. Nothing here removes a listener,
     * so it also receives every later scan.
     */
    public static final ConcurrentHashMap<ScanListener, Integer> listeners;
    /**
     * Cleared by the scan thread or by the waiting caller to end a scan. scanApp checks it before
     * each folder and again before attaching its entry, so clearing it drops a partly built entry.
     */
    public volatile static boolean scanning;

    static {
        scanLock = new WaitableFlag();
        listeners = new ConcurrentHashMap<ScanListener, Integer>();
    }

    public static ScanResultNode scanResult;
    public static Thread scanThread;

    public interface ScanListener {
        void onScanFinished(ScanResultNode info);

        void onScanProgress(String path, long fileSize, int count, String fullPath, int depth);
    }

    /**
     * Paths are relative to the rootPath given to scanApp. Entries under Android/data/ are read
     * through the document tree when one has been granted.
     */
    public static final String[] douyinCacheDirs = new String[]{
            "Android/data/com.ss.android.ugc.aweme/cache",
            "Android/data/com.ss.android.ugc.aweme/files",
            "Android/data/com.ss.android.ugc.aweme/awemeSplashCache",
            "Android/data/com.ss.android.ugc.aweme/splashCache",
            "Android/data/com.ss.android.ugc.aweme/ad_cache",
            "Android/data/com.ss.android.ugc.aweme/liveSplashCache",
            "douyin/ad",
    };
    public static final String[] gifmakerCacheDirs = new String[]{
            "Android/data/com.smile.gifmaker/cache",
            "Android/data/com.smile.gifmaker/files",
            "mtgif",
            "kwai/.debug",
    };
    public static final String[] douyinLiteCacheDirs = new String[]{
            "Android/data/com.ss.android.ugc.aweme.lite/cache",
            "Android/data/com.ss.android.ugc.aweme.lite/files",
            "Android/data/com.ss.android.ugc.aweme.lite/awemeSplashCache",
            "Android/data/com.ss.android.ugc.aweme.lite/splashCache",
            "Android/data/com.ss.android.ugc.aweme.lite/ad_cache",
            "Android/data/com.ss.android.ugc.aweme.lite/liveSplashCache",
            "douyin/ad",
    };
    public static final String[] nebulaCacheDirs = new String[]{
            "Android/data/com.kuaishou.nebula/cache",
            "Android/data/com.kuaishou.nebula/files",
            "mtgif",
            "kwai/.debug",
    };
    public static final String[] liveCacheDirs = new String[]{
            "Android/data/com.ss.android.ugc.live/cache",
            "Android/data/com.ss.android.ugc.live/files",
            "Android/data/com.ss.android.ugc.live/bytedance",
            "livestream/huoshan/tmp",
            "Android/data/com.ss.android.ugc.live/offline",
    };
    public static final String[] liveLiteCacheDirs = new String[]{
            "Android/data/com.ss.android.ugc.livelite/cache",
            "Android/data/com.ss.android.ugc.livelite/files",
            "Android/data/com.ss.android.ugc.livelite/bytedance",
            "livestream/huoshan/tmp",
            "Android/data/com.ss.android.ugc.livelite/offline",
    };
    public static final String[] articleVideoCacheDirs = new String[]{
            "Android/data/com.ss.android.article.video/files/mipushlog",
            "Android/data/com.ss.android.article.video/files/logs",
            "Android/data/com.ss.android.article.video/files/awcn_strategy",
            "Android/data/com.ss.android.article.video/files/tnetlogs",
            "Android/data/com.ss.android.article.video/files/plugins",
            "Android/data/com.ss.android.article.video/cache",
    };

    public static ScanResultNode getScanResult() {
        return scanResult;
    }

    public static Thread setScanThread(Thread aScanThread) {
        scanThread = aScanThread;
        return aScanThread;
    }

    /**
     * Scans the apps in this fixed order. An app that is not installed adds nothing to parent.
     */
    public static void scanAllApps(Context context, String rootPath, ScanResultNode parent, CacheCleaner.ScanListener pl, TimeoutGuard timeout) {
        if (PatchProxy.proxy(new Object[]{context, rootPath, parent, pl, timeout}, null, changeQuickRedirect, true, 5783, new Class[]{Context.class, String.class, ScanResultNode.class, CacheCleaner.ScanListener.class, TimeoutGuard.class}, Void.TYPE).isSupported) {
            return;
        }
        long startTime = SystemClock.elapsedRealtime();
        scanApp(context, rootPath, parent, "com.ss.android.ugc.aweme", Arrays.asList(douyinCacheDirs), pl, timeout);
        scanApp(context, rootPath, parent, "com.smile.gifmaker", Arrays.asList(gifmakerCacheDirs), pl, timeout);
        scanApp(context, rootPath, parent, "com.ss.android.ugc.aweme.lite", Arrays.asList(douyinLiteCacheDirs), pl, timeout);
        scanApp(context, rootPath, parent, "com.kuaishou.nebula", Arrays.asList(nebulaCacheDirs), pl, timeout);
        scanApp(context, rootPath, parent, "com.ss.android.ugc.live", Arrays.asList(liveCacheDirs), pl, timeout);
        scanApp(context, rootPath, parent, "com.ss.android.ugc.livelite", Arrays.asList(liveLiteCacheDirs), pl, timeout);
        scanApp(context, rootPath, parent, "com.ss.android.article.video", Arrays.asList(articleVideoCacheDirs), pl, timeout);
    }

    /**
     * Builds one group-102 entry for appName from its cache folders, attaches it to parent and
     * adds its size to parent. Returns without touching parent when the app is not installed, when
     * cacheDirs is null or empty, or when scanning is cleared.
     */
    public static void scanApp(Context context, String rootPath, ScanResultNode parent, String appName, List<String> cacheDirs, CacheCleaner.ScanListener pl, TimeoutGuard timeout) {
        ScanResultNode info;
        if (PatchProxy.proxy(new Object[]{context, rootPath, parent, appName, cacheDirs, pl, timeout}, null, changeQuickRedirect, true, 5784, new Class[]{Context.class, String.class, ScanResultNode.class, String.class, List.class, CacheCleaner.ScanListener.class, TimeoutGuard.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AppLabelCache.isAppInstalled(context, appName) && cacheDirs != null && cacheDirs.size() > 0) {
            info = new ScanResultNode();
            {
                info.packageName = appName;
                info.group = 102;
                info.checked = false;
                info.state = 2;
                info.visible = true;
                info.enabled = true;

                CharSequence label = AppLabelCache.loadAppLabel(context, appName);
                info.name = label == null ? "" : label.toString();
                info.paths = new HashSet<String>();
                info.subItems = new HashSet<ScanResultNode.SubItem>();

                // Tree access granted to Android/data, used instead of plain files when present
                DocumentFile doc = CacheCleaner.getInstance().getDocumentRoot();
                for (String dir : cacheDirs) {
                    if (!scanning) return;

                    File file = null;
                    // With a tree root, an Android/data path is walked segment by segment below
                    // it. For example, "Android/data/com.smile.gifmaker/cache" becomes
                    // ["com.smile.gifmaker", "cache"]. Such a path is never read as a plain File,
                    // even when the walk finds nothing.
                    if (doc != null && dir.startsWith("Android/data/")) {
                        dir = dir.replace("Android/data/", "");
                        String[] dirs = dir.split("/");
                        if (dirs.length > 0) {
                            DocumentFile child = DocumentWalker.walkPath(doc, dirs, 0);
                            if (child != null && child.exists()) {
                                JunkFileHelper.collectDocumentJunk(info, child, info.subItems, 0, pl, null);
                            }
                        }
                        continue;
                    }
                    // rootPath is joined with no separator, so it must already end with one.
                    file = new File(rootPath + dir);
                    if (file.exists()) {
                        String filePath = file.getAbsolutePath();
                        JunkFileHelper.collectJunk(filePath, info, 0, info.level, timeout, pl);
                    }
                }
            }
        } else {
            return;
        }
        if (!scanning) {
            return;
        }
        // children is created on first use. size accumulates, so parent holds the total of all
        // attached apps.
        if (parent.children == null) parent.children = new ArrayList<ScanResultNode>();
        parent.size += info.size;
        info.parent = parent;
        parent.children.add(info);
    }

    /**
     * Forwards each progress event to every registered listener. onItemsFound is ignored.
     */
    public static CacheCleaner.ScanListener scanCallback = new CacheCleaner.ProgressAdapter() {

        public ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onScanProgress(String path, long size, int flags, String dumpFlag, int depth) {
            if (PatchProxy.proxy(new Object[]{path, new Long(size), new Integer(flags), dumpFlag, new Integer(depth)}, this, changeQuickRedirect, false, 5781, new Class[]{String.class, Long.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            for (ScanListener l : listeners.keySet()) {
                l.onScanProgress(path, size, flags, dumpFlag, depth);
            }
        }

        @Override
        public void onItemsFound(int type, List<ScanResultNode> infos) {

        }
    };

    /**
     * Registers the listener. If no scan is running, it starts one and blocks the calling thread
     * until the scan thread signals or 40 s pass, then hands the shared result to all listeners. A
     * call made while a scan is running returns at once, and its listener is notified by the
     * caller already waiting. Throws if CleanSdkContext has not been initialised.
     */
    public static void addListener(ScanListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 5782, new Class[]{ScanListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CleanSdkContext.getAppContext() == null) {
            throw new RuntimeException("扫描引擎未初始化！！！");
        }

        ShortVideoScanner.listeners.put(listener, 1);
        if (!scanning) {
            scanning = true;
            scanResult = new ScanResultNode();
            scanResult.state = 4;
            scanResult.children = new ArrayList<ScanResultNode>();
            scanResult.size = 0;

            scanThread = new ScanThread("short-video-scan");
            NamedThread.applyName(scanThread, "\u200bcom.scanengine.clean.files.shortvideo.FileScanUtils").start();

            try {
                // Blocks the caller until the scan thread signals or 40 s pass
                synchronized (scanLock) {
                    scanLock.awaitSignal(40 * 1000);
                }
                // After a timeout the scan thread may still be running. With scanning cleared,
                // scanApp stops before attaching any further entries, and listeners get scanResult
                // as it stands.
                scanning = false;
                scanThread = null;
                scanLock.reset();

                for (ScanListener iterListener : listeners.keySet()) {
                    iterListener.onScanFinished(scanResult);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Copies the list so the caller may change it afterwards, then deletes on a background task,
     * so this returns before any file is removed. Entries in paths are deleted directly, and each
     * subItem is deleted by its subName within the entry's packageName.
     */
    public static void deleteResults(List<ScanResultNode> results) {
        if (PatchProxy.proxy(new Object[]{results}, null, changeQuickRedirect, true, 5785, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        final List<ScanResultNode> results2 = new ArrayList<ScanResultNode>(results);
        Task.callInBackground(new Callable<Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5780, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                if (results2 != null && results2.size() > 0) {
                    for (ScanResultNode r : results2) {
                        Set<String> paths = r.paths;
                        if (paths != null) {
                            for (String path : paths) {
                                JunkFileHelper.deleteByPath(path);
                            }
                        }
                        Set<ScanResultNode.SubItem> subItems = r.subItems;
                        if (subItems != null) {
                            for (ScanResultNode.SubItem item : subItems) {
                                JunkFileHelper.listJunkPaths2(item.subName, false, r.packageName);
                            }
                        }
                    }
                }
                return null;
            }
        });
    }

    public static boolean setScanning(boolean value) {
        scanning = value;
        return value;
    }

    public static WaitableFlag getScanLock() {
        return scanLock;
    }

    public static void scanAllAsync(Context context, String rootPath, ScanResultNode parent, CacheCleaner.ScanListener pl, TimeoutGuard timeout) {
        if (PatchProxy.proxy(new Object[]{context, rootPath, parent, pl, timeout}, null, changeQuickRedirect, true, 5787, new Class[]{Context.class, String.class, ScanResultNode.class, CacheCleaner.ScanListener.class, TimeoutGuard.class}, Void.TYPE).isSupported) {
            return;
        }
        scanAllApps(context, rootPath, parent, pl, timeout);
    }
}
