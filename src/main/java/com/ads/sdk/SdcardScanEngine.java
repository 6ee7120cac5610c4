package com.ads.sdk;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs one storage scan in two stages. Directory workers list folders from dirQueue and push
 * subfolders back onto dirQueue and files onto fileQueue. Analysis workers classify each file into
 * the result queues below. All result collections are concurrent because both kinds of worker
 * write to them at once.
 */
public class SdcardScanEngine {

    public static SdcardScanEngine instance;
    /**
     * 第一步：扫描
     */
    public volatile boolean scanning;
    public BlockingQueue<ExtensionConstants.FileItem> dirQueue = new LinkedBlockingQueue<>();
    /**
     * 第二步：分析文件
     */
    public volatile boolean analysing;
    public BlockingQueue<ExtensionConstants.FileItem> fileQueue = new LinkedBlockingQueue<>();

    public ExecutorService executor;
    public Context context;
    public int threadCount;
    public long startTime;
    // 扫描的根路径
    public String rootPath = "";
    public ArrayList<String> rootPaths = new ArrayList<>();

    public SdcardScanEngine(Context context, List<String> rootPaths) {
        this.context = context;
        this.rootPaths.addAll(rootPaths);
        if (rootPaths.size() > 0) {
            // 第一个路径作为根路径
            rootPath = rootPaths.get(0);
        }
        threadCount = Runtime.getRuntime().availableProcessors();
    }

    /**
     * Created on first use with the roots from CacheCleaner.getStoragePaths and reused after that,
     * so later calls ignore their context.
     */
    public static SdcardScanEngine getInstance(Context context) {
        if (instance == null) {
            instance = new SdcardScanEngine(context, CacheCleaner.getStoragePaths(context));
        }
        return instance;
    }

    public ConcurrentLinkedQueue<ScanResultNode> tmpFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> videoFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> recentFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> voiceFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> apkFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> documentFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> memeFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> imageFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> downloadFiles = new ConcurrentLinkedQueue<>();
    public ConcurrentLinkedQueue<ScanResultNode> bigFiles = new ConcurrentLinkedQueue<>();
    /**
     * Files over 50,000 bytes outside Android/data and obb, grouped by exact byte length. Files of
     * equal length end up in one queue.
     */
    public ConcurrentHashMap<Long, ConcurrentLinkedQueue<ScanResultNode>> otherFiles = new ConcurrentHashMap<>();

    // 扫描到的路径
    public ConcurrentHashMap<String, Integer> scannedPaths = new ConcurrentHashMap<>();
    // 下载文件和近期文件的路径
    public ConcurrentHashMap<String, Integer> downloadPaths = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Integer> recentPaths = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, Integer> bigPaths = new ConcurrentHashMap<>();


    /**
     * 启动简单扫描, 扫描结果会通过 CacheCleaner.ScanListener 回调传回
     */
    public void startSimpleScan(final CacheCleaner.ScanListener listener) {
        // A scan is refused while either stage flag is still set. startScan blocks until the
        // workers end or 30 s pass, so the flags stay set for that whole time.
        if (analysing || scanning) {
            Log.i("SdcardScanEngine", "startSimpleScan: mAnalyseRunning=" + analysing + ", mScannerRunning=" + scanning + ", 不能发起扫描");
            return;
        }
        // Clears the results of the previous run before the new run starts filling them.
        stop2();
        startScan(listener);
    }

    /**
     * Lists one folder. Missing, unreadable or empty folders add nothing. Each child inherits
     * depth + 1 and the tags derived from its parent.
     */
    private void listDirectory(final ExtensionConstants.FileItem fileInfo) {
        if (fileInfo == null || TextUtils.isEmpty(fileInfo.path)) {
            return;
        }
        File file = new File(fileInfo.path);
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children == null) return;
        if (children.length == 0) {
            return;
        }

        // Both the mixed-case and the lower-case form of the path are matched. Inside this folder,
        // each subfolder whose name ends in "==" counts as one video entry, sized by its whole
        // content, and the scan does not descend further.
        if (fileInfo.path.contains("Android/data/com.youku.phone/files/youku/offlinedata") ||
                fileInfo.path.contains("Android/data/com.youku.phone/files/youku/offlinedata".toLowerCase(Locale.US))) {
            for (File child : children) {
                if (child.isDirectory()) {
                    String path = child.getAbsolutePath();
                    if (path.endsWith("==")) {
                        ScanResultNode recentInfo = new ScanResultNode();
                        recentInfo.state = 16;
                        recentInfo.categoryCode = 107;
                        recentInfo.selected = false;
                        recentInfo.rootPath = rootPath;
                        recentInfo.enabled = true;
                        recentInfo.type = path; // 路径指向单个视频的目录
                        String thumbPicture = path + "/1.png";
                        recentInfo.thumbPath = thumbPicture;

                        // 查询目录大小
                        recentInfo.size = JunkFileHelper.getFileSize(child, 0);

                        // The time and date come from the parent folder being listed, not from the
                        // child, so every entry from one listing shares them.
                        recentInfo.modifiedTime = file.lastModified();
                        recentInfo.summary = CacheCleaner.youkuVideoName;
                        recentInfo.dateText = DateDisplayUtils.formatRelativeDate(context, file.lastModified());
                        videoFiles.add(recentInfo);
                        scannedPaths.put(recentInfo.type, 1);
                        Log.i("SdcardScanEngine", "has youku video " + recentInfo.size + ",thumb:" + thumbPicture);
                    }
                }
            }
            // 不再继续向下扫描
            return;
        }
        for (File child : children) {
            ExtensionConstants.FileItem item = new ExtensionConstants.FileItem();
            item.depth = fileInfo.depth + 1;
            item.path = child.getAbsolutePath();
            String lowerName = child.getName().toLowerCase(Locale.US);

            // Tag this node: android, dcim, download, etc...
            if (item.depth == 1) {
                if ("android".equals(lowerName)) {
                    item.isAndroidDir = true;
                } else if ("dcim".equals(lowerName) || "pictures".equals(lowerName)) {
                    item.isPictureDir = true;
                } else if ("download".equals(lowerName)
                        || "downloads".equals(lowerName)
                        || "ucdownloads".equals(lowerName)) {
                    item.isDownloadDir = true;
                    if ("ucdownloads".equals(lowerName)) {
                        item.isUcDownloadDir = true;
                    }
                } else if ("tencent".equals(lowerName)
                        || "whatsapp".equals(lowerName)) {
                    item.isChatAppDir = true;
                }
            } else if (item.depth == 2) {
                if (fileInfo.isAndroidDir) {
                    if ("data".equals(lowerName)) {
                        item.isAndroidDataDir = true;
                    } else if ("obb".equals(lowerName)) {
                        item.isObbDir = true;
                    }
                } else if (fileInfo.isPictureDir) {
                    if ("camera".equals(lowerName)) {
                        item.isCameraDir = true;
                    } else if ("screenshots".equals(lowerName)) {
                        item.isScreenshotDir = true;
                    }
                }
            }

            // 继承parent的特性
            if (fileInfo.isAndroidDataDir || fileInfo.inAndroidData) {
                item.inAndroidData = true;
            } else if (fileInfo.isObbDir || fileInfo.inObb) {
                item.inObb = true;
            } else if (fileInfo.isDownloadDir || fileInfo.inDownloadDir) {
                item.inDownloadDir = true;
            } else if (fileInfo.isCameraDir || fileInfo.inCameraDir) {
                item.inCameraDir = true;
            } else if (fileInfo.isScreenshotDir || fileInfo.inScreenshotDir) {
                item.inScreenshotDir = true;
            }
            if (fileInfo.isChatAppDir) {
                item.isChatAppDir = true;
            }

            if (child.isDirectory()) {
                // 限制最大的扫描深度为7层
                if (item.depth <= 7) {
                    dirQueue.add(item);
                }
            } else {
                fileQueue.add(item);
            }
        }
    }

    /**
     * 扫描目录线程
     */
    public class ScannerTask implements Runnable {
        private ScannerTask() {
        }

        @Override
        public void run() {
            // Workers only read the flag between items. stop2 clearing it ends them after at most
            // one more 500 ms poll.
            while (scanning) {
                ExtensionConstants.FileItem item;
                try {
                    // The worker ends once the queue stays empty for 500 ms. Ended workers are not
                    // replaced, so items queued later are handled only by workers that are still
                    // polling.
                    item = dirQueue.poll(500, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    break;
                }
                if (item != null) {
                    try {
                        listDirectory(item);
                    } catch (Throwable throwable) {
                        Log.i("SdcardScanEngine", "scanDir error: " + throwable.getMessage());
                    }
                } else {
                    Log.i("SdcardScanEngine", "ScannerTask timeout 500ms");
                    break;
                }
            }
        }
    }

    /**
     * 分析文件
     */
    public class AnalyseTask implements Runnable {
        public CacheCleaner.ScanListener listener;

        public AnalyseTask(CacheCleaner.ScanListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            while (analysing) {
                ExtensionConstants.FileItem item;
                try {
                    item = fileQueue.poll(500, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    break;
                }
                if (item != null) {
                    try {
                        analyseFile(item, listener);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        Log.i("SdcardScanEngine", "analyseFile error: " + throwable.getMessage());
                    }
                } else {
                    Log.i("SdcardScanEngine", "AnalyseTask timeout 500ms");
                    break;
                }
            }
        }

        /**
         * The extension checks below form an if/else chain, so a file lands in at most one type
         * category. The download, big file and other checks that follow run independently, so the
         * same file can also appear there.
         */
        private void analyseFile(ExtensionConstants.FileItem fileItem, CacheCleaner.ScanListener listener) {
            File file = new File(fileItem.path);
            long fileSize = file.length();
            // Empty files and missing files (length 0) are skipped entirely.
            if (fileSize <= 0) return;

            String fileName = file.getName().toLowerCase(Locale.US);
            int ext = fileName.lastIndexOf('.');
            boolean apkDetected = false;
            // A name with no dot, or with only a leading dot such as ".nomedia", has no usable
            // extension and is skipped.
            if (ext <= 0) {
                return;
            }
            // fileExt keeps the dot, for example ".mp4". The sets it is matched against are used
            // the same way.
            String fileExt = fileName.substring(ext);
            if (ExtensionConstants.junkExtensions.contains(fileExt)) {
                ScanResultNode recentInfo = new ScanResultNode();
                recentInfo.state = 6;
                recentInfo.categoryCode = 102;
                recentInfo.rootPath = rootPath;
                recentInfo.enabled = true;
                recentInfo.type = fileItem.path; // 路径指向一个文件
                recentInfo.size = fileSize;
                // Files under obb are still reported to the listener but are never added to the
                // result queue.
                if (fileItem.isObbDir || fileItem.inObb) {
                    // 不清理 Android/obb 目录
                } else {
                    tmpFiles.add(recentInfo);
                    scannedPaths.put(recentInfo.type, 1);
                }
                if (listener != null) {
                    listener.onFileFound(recentInfo.type, recentInfo.size, recentInfo.state, recentInfo.packageName, recentInfo.extraInfo);
                }
            } else if (ExtensionConstants.videoExtensions.contains(fileExt)) {
                if (fileSize <= 100) {
                    return;
                }
                ScanResultNode recentInfo = new ScanResultNode();
                recentInfo.state = 16;
                recentInfo.categoryCode = 107;
                recentInfo.selected = false;
                recentInfo.rootPath = rootPath;
                recentInfo.enabled = true;
                recentInfo.type = fileItem.path; // 路径指向一个文件
                recentInfo.size = fileSize;
                recentInfo.modifiedTime = file.lastModified();
                classifyPath(context, recentInfo.type, rootPath, recentInfo, false, false, false);
                recentInfo.dateText = DateDisplayUtils.formatRelativeDate(context, file.lastModified());

                if (fileItem.isObbDir || fileItem.inObb) {
                    // 不清理 Android/obb 目录
                } else {
                    videoFiles.add(recentInfo);
                    scannedPaths.put(recentInfo.type, 1);
                }
                resolveLabel(context, recentInfo);
                if (listener != null) {
                    listener.onFileFound(recentInfo.type, recentInfo.size, recentInfo.state, recentInfo.packageName, recentInfo.extraInfo);
                }
            } else if (ExtensionConstants.audioExtensions.contains(fileExt)) {
                // isChatAppDir is set on the depth-1 tencent and whatsapp folders and passed down
                // to every item below them, so this matches files at any depth inside those
                // folders.
                if (fileItem.isChatAppDir) {
                    // tencent、whatsapp 目录下的语音文件不做任何处理。
                    return;
                }
                long size = file.length();
                if (size <= 100) {
                    return;
                }

                ScanResultNode recentInfo = new ScanResultNode();
                recentInfo.state = 17;
                recentInfo.categoryCode = 108;
                recentInfo.selected = false;
                recentInfo.rootPath = rootPath;
                recentInfo.enabled = true;
                recentInfo.type = fileItem.path; // 路径指向一个文件
                recentInfo.size = fileSize;
                recentInfo.modifiedTime = file.lastModified();

                resolveAppLabel(context, recentInfo.type, rootPath, recentInfo);
                if ("qqmusic".equals(recentInfo.summary)) {
                    recentInfo.summary = CacheCleaner.qqMusicName;
                }
                recentInfo.dateText = DateDisplayUtils.formatRelativeDate(context, file.lastModified());
                if (fileItem.isObbDir || fileItem.inObb) {
                    // 不清理 Android/obb 目录
                } else {
                    voiceFiles.add(recentInfo);
                    scannedPaths.put(recentInfo.type, 1);
                }
                resolveLabel(context, recentInfo);
                if (listener != null) {
                    listener.onFileFound(recentInfo.type, recentInfo.size, recentInfo.state, recentInfo.packageName, recentInfo.extraInfo);
                }
            } else if (fileName.endsWith(ExtensionConstants.apkExtension)) {
                ScanResultNode recentInfo = new ScanResultNode();
                recentInfo.state = 7;
                recentInfo.categoryCode = 101;
                recentInfo.rootPath = rootPath;
                recentInfo.enabled = true;
                recentInfo.type = fileItem.path; // 路径指向一个文件

                recentInfo.modifiedTime = file.lastModified();
                recentInfo.size = fileSize;
                ApkInfoHelper.fillAppInfo(context, recentInfo, false);
                // An installed package whose path equals its install location is reported with
                // size 0 and is kept out of apkFiles. apkDetected still marks it in the download,
                // big file and other entries.
                if (recentInfo.installed) {
                    if (!PathUtils.isSamePath(recentInfo.type, recentInfo.installedPath)) {
                        if (recentInfo.installedUpToDate) {
                            recentInfo.recommended = false;
                            recentInfo.selected = false;
                        }
                        apkFiles.add(recentInfo);
                        scannedPaths.put(recentInfo.type, 1);
                    } else {
                        // 已安装，这个路径指向一个安装包路径，上报大小为0，用于记录
                        recentInfo.size = 0;
                    }
                    apkDetected = true;
                } else {
                    // Uninstalled packages are always listed, but are left unselected when
                    // shouldClean(3, ...) rejects them.
                    if (!JunkFileHelper.isAllowed(3, recentInfo.type)) {
                        recentInfo.recommended = false;
                        recentInfo.selected = false;
                    }
                    apkFiles.add(recentInfo);
                    scannedPaths.put(recentInfo.type, 1);
                }
                resolveLabel(context, recentInfo);
                if (listener != null) {
                    listener.onFileFound(recentInfo.type, recentInfo.size, recentInfo.state, recentInfo.packageName, recentInfo.extraInfo);
                }
            } else if (ExtensionSets.documentExtensions.contains(fileExt)) {
                long size = file.length();
                if (size <= 100) {
                    return;
                }

                ScanResultNode recentInfo = new ScanResultNode();
                recentInfo.state = 22;
                recentInfo.categoryCode = 113;
                recentInfo.selected = false;
                recentInfo.rootPath = rootPath;
                recentInfo.enabled = true;
                recentInfo.type = fileItem.path; // 路径指向一个文件
                recentInfo.size = fileSize;
                recentInfo.modifiedTime = file.lastModified();
                recentInfo.dateText = DateDisplayUtils.formatRelativeDate(context, file.lastModified());
                resolveAppLabel(context, recentInfo.type, rootPath, recentInfo);
                if (fileItem.isObbDir || fileItem.inObb) {
                    // 不清理 Android/obb 目录
                } else {
                    documentFiles.add(recentInfo);
                    scannedPaths.put(recentInfo.type, 1);
                }
                resolveLabel(context, recentInfo);
                if (listener != null) {
                    listener.onFileFound(recentInfo.type, recentInfo.size, recentInfo.state, recentInfo.packageName, recentInfo.extraInfo);
                }
            } else if (!fileItem.isAndroidDataDir && !fileItem.isAndroidDir && !fileItem.inAndroidData && !fileItem.isObbDir && !fileItem.inObb && fileExt.length() > 2 &&
                    ExtensionSets.isImage(ExtensionSets.normalizeExtension(fileExt.substring(1)))) {
                // Images of 10240 bytes or less go to memeFiles. Larger ones go to imageFiles and
                // are also offered to the recent list.
                if (fileSize <= 10240) {
                    ScanResultNode recentInfo = new ScanResultNode();
                    recentInfo.state = 20;
                    recentInfo.categoryCode = 111;
                    recentInfo.selected = false;
                    recentInfo.recommended = false;
                    recentInfo.type = fileItem.path;
                    recentInfo.enabled = true;
                    recentInfo.size = fileSize;
                    recentInfo.modifiedTime = file.lastModified();
                    recentInfo.summary = PathUtils.getFirstSegment(fileItem.path, rootPath);
                    recentInfo.dateText = DateDisplayUtils.formatRelativeDate(context, file.lastModified());
                    memeFiles.add(recentInfo);
                    scannedPaths.put(recentInfo.type, 1);
                    if (listener != null) {
                        listener.onFileFound(recentInfo.type, recentInfo.size, recentInfo.state, recentInfo.packageName, recentInfo.extraInfo);
                    }
                } else {
                    ScanResultNode recentInfo = new ScanResultNode();
                    recentInfo.state = 21;
                    recentInfo.categoryCode = 112;
                    recentInfo.rootPath = rootPath;
                    recentInfo.selected = false;
                    recentInfo.recommended = false;
                    recentInfo.type = fileItem.path; // 路径指向一个文件
                    recentInfo.enabled = true;
                    recentInfo.size = fileSize;
                    recentInfo.modifiedTime = file.lastModified();
                    classifyPath(context, recentInfo.type, rootPath, recentInfo, fileItem.inScreenshotDir, fileItem.inCameraDir, true);
                    imageFiles.add(recentInfo);
                    scannedPaths.put(recentInfo.type, 1);
                    resolveLabel(context, recentInfo);
                    if (listener != null) {
                        listener.onFileFound(recentInfo.type, recentInfo.size, recentInfo.state, recentInfo.packageName, recentInfo.extraInfo);
                    }
                }
            }
            if (fileItem.isDownloadDir || fileItem.inDownloadDir) {
                ScanResultNode recentInfo = new ScanResultNode();
                recentInfo.selected = false;
                recentInfo.recommended = false;
                recentInfo.type = fileItem.path; // 路径指向一个文件
                recentInfo.enabled = true;
                recentInfo.size = fileSize;
                recentInfo.modifiedTime = file.lastModified();
                recentInfo.installed = apkDetected;
                recentInfo.state = 18;
                recentInfo.categoryCode = 109;
                if (fileItem.isUcDownloadDir) {
                    // The browser label is resolved once and cached in a static field. It tries
                    // two package labels and falls back to the first path segment. That fallback
                    // is then reused for every later file in any run.
                    if (TextUtils.isEmpty(ExtensionConstants.browserLabel)) {
                        // UCWEB应用的名称
                        ExtensionConstants.browserLabel = AppLabelCache.getAppLabelString(context, "com.UCMobile.intl");
                        if (TextUtils.isEmpty(ExtensionConstants.browserLabel)) {
                            ExtensionConstants.browserLabel = AppLabelCache.getAppLabelString(context, "com.uc.browser.en");
                        }
                        if (TextUtils.isEmpty(ExtensionConstants.browserLabel)) {
                            ExtensionConstants.browserLabel = PathUtils.getFirstSegment(fileItem.path, rootPath);
                        }
                    }
                    recentInfo.summary = ExtensionConstants.browserLabel;
                } else {
                    recentInfo.summary = PathUtils.getFirstSegment(fileItem.path, rootPath);
                }
                downloadFiles.add(recentInfo);
                downloadPaths.put(recentInfo.type, 1);
            }

            // 10M一个的大文件
            if (fileSize > 10 * 1024 * 1024) {
                ScanResultNode bigFileInfo = new ScanResultNode();
                bigFileInfo.selected = false;
                bigFileInfo.recommended = false;
                bigFileInfo.type = fileItem.path; // 路径指向一个文件
                bigFileInfo.enabled = true;
                bigFileInfo.size = fileSize;
                bigFileInfo.installed = apkDetected;
                bigFileInfo.modifiedTime = file.lastModified();
                bigFileInfo.state = 13;
                bigFileInfo.categoryCode = 106;
                bigFileInfo.rootPath = rootPath;
                setDcimCategory(context, fileItem.path, rootPath, bigFileInfo);
                bigFiles.add(bigFileInfo);
                bigPaths.put(bigFileInfo.type, 1);
            }

            // 50K的文件，统一放到其他类型
            if (fileSize > 50 * 1000 && !fileItem.isAndroidDataDir && !fileItem.isAndroidDir && !fileItem.inAndroidData && !fileItem.isObbDir && !fileItem.inObb) {
                ScanResultNode info = new ScanResultNode();
                info.state = 19;
                info.selected = false;
                info.recommended = false;
                info.type = fileItem.path; // 路径指向一个文件
                info.enabled = true;
                info.installed = apkDetected;
                info.size = fileSize;
                info.modifiedTime = file.lastModified();
                info.summary = PathUtils.getFirstSegment(info.type, rootPath);

                // The map key is a fresh file.length() call, which can differ from fileSize if the
                // file changed in between.
                ConcurrentLinkedQueue<ScanResultNode> classArray = otherFiles.get(file.length());
                if (classArray == null) {
                    classArray = new ConcurrentLinkedQueue<>();
                }
                otherFiles.put(file.length(), classArray);
                classArray.add(info);
            }
        }
    }

    private void resolveLabel(final Context context, final ScanResultNode recentInfo) {
        if (recentInfo == null) {
            return;
        }
        addRecentItem(context, recentInfo, null, recentInfo.rootPath);
    }

    /**
     * Only files modified within the last 30 days are copied into recentFiles. The history
     * argument is not read.
     */
    private void addRecentItem(Context context, ScanResultNode recentInfo, ExtensionConstants.ScanRecord history, String rootPath) {
        long lastTime = recentInfo.modifiedTime;
        // 30 * 86400 * 1000 = 2,592,000,000 ms, which is larger than the int maximum of
        // 2,147,483,647. The 30L keeps the product in long.
        if (lastTime < System.currentTimeMillis() - 30L * 86400 * 1000) {
            return;
        }
        ScanResultNode appInfo = new ScanResultNode();
        appInfo.selected = false;
        appInfo.recommended = false;
        appInfo.type = recentInfo.type;
        appInfo.enabled = true;
        appInfo.size = recentInfo.size;
        appInfo.installed = recentInfo.installed;
        appInfo.modifiedTime = lastTime;
        appInfo.state = 30;
        appInfo.categoryCode = 114;
        appInfo.rootPath = recentInfo.rootPath;
        setDcimCategory(context, recentInfo.type, rootPath, appInfo);
        recentFiles.add(appInfo);
        recentPaths.put(appInfo.type, 1);
    }

    /**
     * rootPath is expected to end with the separator, because the match starts exactly at rootLen.
     * Example: root "/sdcard/" (length 8) and path "/sdcard/Android/data/com.a/f.log" give start
     * 21, and the result is "com.a". The match ignores case, but the name keeps the original case.
     */
    public static String extractPackageName(String path, String rootPath) {
        int rootLen = rootPath.length();
        // 0123456789ABCDE
        // /Android/data/
        if (path.toLowerCase(Locale.US).startsWith("android/data/", rootLen)) {
            int start = rootLen + 13;
            int end = path.indexOf('/', start);
            // start > 13 only holds for a non-empty root. A path that ends at the package folder,
            // with no following '/', returns null.
            if (end > 0 && start > 13 && end <= path.length()) {
                return path.substring(start, end);
            }
        }
        return null;
    }

    /**
     * Uses the application label when the path is under Android/data and the label resolves.
     * Otherwise it uses the first path segment.
     */
    public static void resolveAppLabel(Context context, String path, String rootPath, ScanResultNode recentInfo) {
        String pkgName = extractPackageName(path, rootPath);
        if (TextUtils.isEmpty(pkgName)) {
            recentInfo.summary = PathUtils.getFirstSegment(path, rootPath);
        } else {
            CharSequence label = AppLabelCache.getAppLabelString(context, pkgName);
            if (TextUtils.isEmpty(label)) {
                recentInfo.summary = PathUtils.getFirstSegment(path, rootPath);
            } else {
                recentInfo.summary = label.toString();
            }
        }
    }

    private void setDcimCategory(Context context, String path, String rootPath, ScanResultNode recentInfo) {
        // Everything under the root's dcim folder, in any letter case, gets the DCIM label instead
        // of an application label.
        if (path.toLowerCase(Locale.US).startsWith("dcim", rootPath.length())) {
            recentInfo.summary = CacheCleaner.albumName;
            return;
        }
        resolveAppLabel(context, path, rootPath, recentInfo);
    }

    private void classifyPath(Context context,
                              String path,
                              String rootPath,
                              ScanResultNode appInfo,
                              boolean isScreenshotPath,
                              boolean isCameraPath,
                              boolean isSystemCamera) {
        // The caller's directory tags take precedence over any path-based matching.
        if (isCameraPath) {
            appInfo.summary = isSystemCamera ? CacheCleaner.cameraImageName : CacheCleaner.cameraVideoName;
            return;
        }
        if (isScreenshotPath) {
            appInfo.summary = CacheCleaner.screenshotsName;
            return;
        }
        String lowerPath = path.toLowerCase(Locale.US);
        int beginIndex = 0;
        int rootLen = rootPath.length();
        if (lowerPath.startsWith("dcim", rootLen)) {
            // The offsets skip the folder name plus its separator: "dcim/" is 5 characters and
            // "pictures/" is 9.
            beginIndex = rootLen + 5;
        }
        if (lowerPath.startsWith("pictures", rootLen)) {
            beginIndex = rootLen + 9;
        }

        if (beginIndex > 0) {
            if (lowerPath.startsWith("camera", beginIndex)) {
                appInfo.summary = isSystemCamera ? CacheCleaner.cameraImageName : CacheCleaner.cameraVideoName;
            } else if (lowerPath.startsWith("screenshots", beginIndex)) {
                appInfo.summary = CacheCleaner.screenshotsName;
            } else {
                // Other folders under dcim or pictures are labelled by their own parent folder
                // name, and no package is recorded.
                appInfo.summary = PathUtils.getParentFolderName(path);
            }
            return;
        }
        String pkgName = extractPackageName(path, rootPath);
        if (TextUtils.isEmpty(pkgName)) {
            appInfo.summary = PathUtils.getFirstSegment(path, rootPath);
        } else {
            CharSequence label = AppLabelCache.getAppLabelString(context, pkgName);
            if (TextUtils.isEmpty(label)) {
                appInfo.summary = PathUtils.getFirstSegment(path, rootPath);
            } else {
                appInfo.summary = label.toString();
            }
            appInfo.packageName = pkgName;
        }
    }

    /**
     * Setting the flags to false makes running workers leave their loops. shutdownNow interrupts
     * the ones blocked in poll.
     */
    public void stop2() {
        Log.d("SdcardScanEngine", "stop()");
        scanning = false;
        analysing = false;
        tmpFiles.clear();
        videoFiles.clear();
        recentFiles.clear();
        voiceFiles.clear();
        apkFiles.clear();
        documentFiles.clear();
        memeFiles.clear();
        imageFiles.clear();
        downloadFiles.clear();
        bigFiles.clear();
        scannedPaths.clear();
        downloadPaths.clear();
        recentPaths.clear();
        otherFiles.clear();
        bigPaths.clear();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
            executor = null;
        }
    }

    // 本轮扫描时间超时30秒
    private void startScan(CacheCleaner.ScanListener listener) {
        startTime = SystemClock.elapsedRealtime();
        Log.i("SdcardScanEngine", "开始扫描. threadCount=" + threadCount);
        // At least 2 directory workers are used, which gives a pool of 4 or more threads in total.
        if (threadCount < 2) {
            threadCount = 2;
        }
        // The pool is sized for threadCount scanners plus threadCount * 2 analysers, so every task
        // gets its own thread.
        executor = ThreadPools.newFixedPool(threadCount * 2, "\u200bcom.scanengine.clean.files.rubbish.compound.scan.SdcardScanEngine");

        // 遍历文件
        scanning = true;
        dirQueue.clear();

        // 分析文件的线程数是查询的两倍
        analysing = true;
        fileQueue.clear();

        for (String path : rootPaths) {
            // 放入根目录
            ExtensionConstants.FileItem item = new ExtensionConstants.FileItem();
            item.depth = 0;
            item.path = path;
            dirQueue.add(item);
        }

        // 目录扫描线程
        for (int i = 0; i < threadCount; ++i) {
            executor.execute(new ScannerTask());
        }

        // 文件分析线程
        for (int i = 0; i < threadCount * 2; ++i) {
            executor.execute(new AnalyseTask(listener));
        }
        // shutdown accepts no further tasks but lets the submitted ones finish. awaitTermination
        // then blocks this caller for up to 30 s.
        executor.shutdown();
        boolean timeout = true;

        try {
            // 30秒的超时时间
            timeout = !executor.awaitTermination(30, TimeUnit.SECONDS);
            // After the timeout the workers are interrupted. Results gathered so far stay in the
            // queues.
            if (timeout) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
        Log.i("SdcardScanEngine", "总耗时" + (SystemClock.elapsedRealtime() - startTime) +
                ", tmpFileScanResult=" + tmpFiles.size() + ", recentFiles=" + recentFiles.size() +
                ",voiceFiles=" + voiceFiles.size() + ",apkScanResult=" + apkFiles.size() +
                ",documentFiles=" + documentFiles.size() + ",imageMemesLowFiles=" + memeFiles.size() +
                ",imageFiles=" + imageFiles.size() + ",downloadFiles=" + downloadFiles.size() +
                ",bigFiles=" + bigFiles.size() + ", videoFiles=" + videoFiles.size()
                + ",otherFiles=" + otherFiles.size() + ",timeOut=" + timeout);
    }
}
