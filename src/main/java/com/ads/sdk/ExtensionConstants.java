package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.data.FileIndexProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Shared scan state and helpers for the media and index scans. The extension sets are filled once,
 * in the static block, from the byte arrays. Each set holds the strings built from the arrays
 * listed for it.
 */
public class ExtensionConstants {
    public static String defaultPath;
    /**
     * Set by scanSdcard once its wait ends, and cleared by SdcardScanThread at start. Paging
     * loops, dispatchToBucket and scanIndexedFiles read it so nothing more is queued after a stop.
     * It is volatile because those reads happen on the media thread.
     */
    public static volatile boolean scanStopped;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static Set<String> videoExtensions = new HashSet<String>();
    public static Set<String> audioExtensions = new HashSet<String>();
    public static Set<String> junkExtensions = new HashSet<String>();
    public static final byte[] suffixBytes0 = {46, 97, 112, 107};
    public static final byte[] suffixBytes1 = {46, 108, 111, 103};
    public static final byte[] suffixBytes2 = {46, 116, 109, 112};
    public static final byte[] suffixBytes3 = {46, 116, 101, 109, 112};
    public static final byte[] suffixBytes4 = {46, 109, 112, 52};
    public static final byte[] suffixBytes5 = {46, 109, 112, 101, 103};
    public static final byte[] suffixBytes6 = {46, 109, 112, 101};
    public static final byte[] suffixBytes7 = {46, 51, 103, 112};
    public static final byte[] suffixBytes8 = {46, 119, 101, 98, 109};
    public static final byte[] suffixBytes9 = {46, 109, 107, 118};
    public static final byte[] suffixBytes10 = {46, 97, 109, 114};
    public static final byte[] suffixBytes11 = {46, 109, 112, 51};
    public static final byte[] suffixBytes12 = {46, 119, 97, 118};
    public static final byte[] suffixBytes13 = {46, 97, 99, 99};
    public static final byte[] suffixBytes14 = {46, 111, 103, 103};
    public static final byte[] suffixBytes15 = {46, 109, 51, 97};
    public static final byte[] suffixBytes16 = {46, 113, 109, 99, 102, 108, 97, 99};
    public static final byte[] suffixBytes17 = {46, 113, 109, 99, 48};
    public static final byte[] suffixBytes18 = {46, 113, 109, 99, 51};
    public static String apkExtension = new String(suffixBytes0);
    /** The UC browser's label, looked up once for the files in its download folder. */
    public static String browserLabel;

    static {
        junkExtensions.add(new String(suffixBytes1));
        junkExtensions.add(new String(suffixBytes2));
        junkExtensions.add(new String(suffixBytes3));
        videoExtensions.add(new String(suffixBytes4));
        videoExtensions.add(new String(suffixBytes6));
        videoExtensions.add(new String(suffixBytes5));
        videoExtensions.add(new String(suffixBytes7));
        videoExtensions.add(new String(suffixBytes8));
        videoExtensions.add(new String(suffixBytes9));
        audioExtensions.add(new String(suffixBytes10));
        audioExtensions.add(new String(suffixBytes11));
        audioExtensions.add(new String(suffixBytes12));
        audioExtensions.add(new String(suffixBytes13));
        audioExtensions.add(new String(suffixBytes14));
        audioExtensions.add(new String(suffixBytes15));
        audioExtensions.add(new String(suffixBytes16));
        audioExtensions.add(new String(suffixBytes17));
        audioExtensions.add(new String(suffixBytes18));
    }

    /**
     * Pages through MediaStore image, video and audio rows, 5000 at a time, and classifies each
     * row into scanRecord. Returns the number of rows read, which is also stored in
     * scanRecord.mediaCount. On any exception it stores and returns 0.
     */
    public static int availableOffset(Context context, String filterPath, CacheCleaner.ScanListener pathCallback, ScanRecord scanRecord) {
        // Every method here first offers the call to the patch redirect. When the redirect reports
        // the call as supported, its result is returned and the body is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, filterPath, pathCallback, scanRecord}, null, changeQuickRedirect,
                true, 5551, new Class[]{Context.class, String.class, CacheCleaner.ScanListener.class, ScanRecord.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        String[] projection = new String[]{"_id", "_data", "_size", "mime_type", "date_modified", "date_added", "duration"};
        String[] thumbnailProjection = new String[]{"_data", "video_id"};
        Uri uri = MediaStore.Files.getContentUri("external");
        int offset = 0;
        int totalCount = 0;
        int pageCount = 0;
        while (true) {
            Cursor cursor = null;
            try {
                // The sort order is appended after ORDER BY, so the limit and offset page the
                // result. For example, the third page is read with offset 10000.
                cursor = context.getContentResolver().query(uri, projection, "media_type = 1 or media_type = 3 or media_type = 2", null, "_id limit 5000 offset " + offset);
                if (cursor != null) {
                    int count = cursor.getCount();
                    // An empty page ends the scan. Rows skipped below still count toward
                    // totalCount.
                    if (!cursor.moveToFirst() || count <= 0) {
                        scanRecord.mediaCount = totalCount;
                        return totalCount;
                    }
                    // The offset advances by the rows actually returned, so a short last page is
                    // followed by one more query that comes back empty.
                    offset += count;
                    totalCount += count;
                    pageCount++;
                    do {
                        String dataPath = cursor.getString(cursor.getColumnIndex("_data"));
                        String mimeType = cursor.getString(cursor.getColumnIndex("mime_type"));
                        long fileSize = cursor.getLong(cursor.getColumnIndex("_size"));
                        long dateModified = cursor.getLong(cursor.getColumnIndex("date_modified"));
                        // date_modified is in seconds. For example, 1,000 s becomes 1,000,000 ms.
                        long lastModified = dateModified * 1000L;
                        // Keep the raw value when the scaled one would lie in the future
                        if (lastModified > System.currentTimeMillis()) {
                            lastModified = dateModified;
                        }
                        // With an empty filterPath, every row is skipped after its dates are read.
                        // Nothing is classified, but the rows are still counted.
                        if (TextUtils.isEmpty(filterPath)) {
                            continue;
                        }
                        File dataFile;
                        try {
                            dataFile = new File(dataPath);
                        } catch (Exception e) {
                            continue;
                        }
                        if (!dataFile.exists()) {
                            continue;
                        }
                        String absolutePath = dataFile.getAbsolutePath();
                        // Progress is reported for every existing file, including the small ones
                        // dropped just below.
                        if (pathCallback != null) {
                            pathCallback.onProgress(absolutePath, 0L, 0, null, 0);
                        }
                        // Files of 100 bytes or less are not classified, and are not reported as
                        // big.
                        if (fileSize <= 100L) {
                            continue;
                        }
                        // A null mime_type throws here, and the outer catch ends the whole scan
                        // with a count of 0.
                        if (mimeType.startsWith("video")) {
                            ScanResultNode cacheFile = new ScanResultNode();
                            int videoId = cursor.getInt(cursor.getColumnIndex("_id"));
                            Cursor thumbnailCursor = null;
                            try {
                                // The thumbnail lookup is best effort. Any failure leaves
                                // thumbnailPath unset, and the video is still recorded.
                                thumbnailCursor = context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                        thumbnailProjection, "video_id=" + videoId, null, null);
                                if (thumbnailCursor != null && thumbnailCursor.moveToFirst()) {
                                    cacheFile.thumbnailPath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex("_data"));
                                }
                            } catch (Exception ignored) {
                            } finally {
                                if (thumbnailCursor != null) {
                                    try {
                                        thumbnailCursor.close();
                                    } catch (Throwable ignored) {
                                    }
                                }
                            }
                            // date_added is scaled to ms unless that lies in the future, in which
                            // case the raw seconds are kept. A raw-seconds value is far older than
                            // 30 days, so addRecentItem never treats such an entry as recent.
                            long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                            long dateAddedMillis = 1000L * dateAdded;
                            if (dateAddedMillis <= System.currentTimeMillis()) {
                                dateAdded = dateAddedMillis;
                            }
                            long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                            // State 16 sends this entry to scanRecord.audioItems in
                            // dispatchToBucket. scanSdcard later moves that queue into videoFiles.
                            cacheFile.state = 16;
                            cacheFile.item_type = 107;
                            cacheFile.enabled = false;
                            cacheFile.visible = false;
                            cacheFile.fileLabel = PathUtils.getFileName(absolutePath);
                            cacheFile.type = absolutePath;
                            cacheFile.checked = true;
                            cacheFile.size = fileSize;
                            // For media entries, cacheStart holds the date added and cacheEnd
                            // holds the duration.
                            cacheFile.cacheStart = dateAdded;
                            cacheFile.cacheEnd = duration;
                            assignSourceName(context, absolutePath, filterPath, cacheFile, false, false, false);
                            dispatchToBucket(cacheFile, absolutePath, scanRecord);
                            addRecentItem(context, cacheFile, scanRecord, filterPath);
                            if (pathCallback != null) {
                                pathCallback.onProgress(cacheFile.type, cacheFile.size, cacheFile.state, cacheFile.packageName, cacheFile.progress_code);
                            }
                        } else if (mimeType.startsWith("audio")) {
                            ScanResultNode cacheFile = new ScanResultNode();
                            long dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                            long dateAddedMillis = 1000L * dateAdded;
                            if (dateAddedMillis <= System.currentTimeMillis()) {
                                dateAdded = dateAddedMillis;
                            }
                            long duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                            // State 17 sends this entry to scanRecord.documentItems. scanSdcard
                            // later moves that queue into voiceFiles.
                            cacheFile.state = 17;
                            cacheFile.item_type = 108;
                            cacheFile.enabled = false;
                            cacheFile.visible = false;
                            cacheFile.type = absolutePath;
                            cacheFile.checked = true;
                            cacheFile.size = fileSize;
                            cacheFile.cacheStart = dateAdded;
                            cacheFile.cacheEnd = duration;
                            setVolumeLabel(context, absolutePath, filterPath, cacheFile);
                            dispatchToBucket(cacheFile, absolutePath, scanRecord);
                            addRecentItem(context, cacheFile, scanRecord, filterPath);
                            if (pathCallback != null) {
                                pathCallback.onProgress(cacheFile.type, cacheFile.size, cacheFile.state, cacheFile.packageName, cacheFile.progress_code);
                            }
                        } else if (mimeType.startsWith("image")) {
                            ScanResultNode cacheFile = new ScanResultNode();
                            // State 21 sends this entry to scanRecord.imageItems. Unlike video and
                            // audio, images use date_modified for cacheStart.
                            cacheFile.state = 21;
                            cacheFile.item_type = 112;
                            cacheFile.enabled = false;
                            cacheFile.visible = false;
                            cacheFile.type = absolutePath;
                            cacheFile.checked = true;
                            cacheFile.size = fileSize;
                            cacheFile.cacheStart = lastModified;
                            assignSourceName(context, absolutePath, filterPath, cacheFile, false, false, true);
                            dispatchToBucket(cacheFile, absolutePath, scanRecord);
                            addRecentItem(context, cacheFile, scanRecord, filterPath);
                            if (pathCallback != null) {
                                pathCallback.onProgress(cacheFile.type, cacheFile.size, cacheFile.state, cacheFile.packageName, cacheFile.progress_code);
                            }
                        }
                        // Files above 10 MB are also reported as big files
                        if (fileSize > 10485760L) {
                            ScanResultNode cacheFile = new ScanResultNode();
                            cacheFile.enabled = false;
                            cacheFile.visible = false;
                            cacheFile.type = absolutePath;
                            cacheFile.checked = true;
                            cacheFile.size = fileSize;
                            cacheFile.cacheStart = lastModified;
                            cacheFile.state = 13;
                            cacheFile.item_type = 106;
                            cacheFile.scenario_name = filterPath;
                            setCategoryName(context, absolutePath, filterPath, cacheFile);
                            dispatchToBucket(cacheFile, absolutePath, scanRecord);
                        }
                    } while (cursor.moveToNext() && !scanStopped);
                }
            } catch (Exception e) {
                scanRecord.mediaCount = 0;
                return 0;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            // Stops after 5000 pages, that is at most 25,000,000 rows, even if more remain.
            if (pageCount >= 5000) {
                scanRecord.mediaCount = totalCount;
                return totalCount;
            }
        }
    }

    /**
     * Groups candidate duplicates by byte size into duplicates.groupsByRoot, from the file index
     * and then from MediaStore. Only equal size is checked, never equal content. Paths found in
     * duplicates.scannedPaths are left out. Returns null when volumes is null.
     */
    public static ScanQueues collectDuplicates(Context context, ScanQueues duplicates, List<StorageVolumeUtils.VolumeInfo> volumes, CacheCleaner.ScanListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, duplicates, volumes, listener}, null, changeQuickRedirect,
                true, 5538, new Class[]{Context.class, ScanQueues.class, List.class, CacheCleaner.ScanListener.class}, ScanQueues.class);
        if (result.isSupported) {
            return (ScanQueues) result.result;
        }
        Cursor cursor = null;
        if (volumes == null) {
            return null;
        }
        String defaultPath = null;
        // Keeps the path of the last volume with state 1. A single volume is used whatever its
        // state. With no match, the index query below covers all roots.
        for (StorageVolumeUtils.VolumeInfo volume : volumes) {
            if (volume.state != 1 && volumes.size() != 1) {
                continue;
            }
            defaultPath = volume.path;
        }
        Uri uri = FileIndexProvider.getContentUri(context, "file_indexer");
        // The size subquery keeps only type-110 rows whose size is above 50000 bytes and is shared
        // by at least two such rows.
        String selection = !TextUtils.isEmpty(defaultPath)
                ? TextUtils.concat("(",
                " type= 110 and size in( select size from file_indexer where type = 110 and size>50000 group by size having count(1)> 1)",
                ") and (", "root_indexer.rd", "='", defaultPath, "')").toString()
                : " type= 110 and size in( select size from file_indexer where type = 110 and size>50000 group by size having count(1)> 1)";
        Cursor indexCursor = null;
        Set<String> indexedPaths = new HashSet<>();
        try {
            indexCursor = context.getContentResolver().query(uri,
                    new String[]{"file_indexer._id", "file_indexer.path", "file_indexer.rd", "root_indexer.rd",
                            "file_indexer.is_file", "file_indexer.type", "file_indexer.level", "file_indexer.st",
                            "file_indexer.ut", "file_indexer.ct"}, selection, null, null);
            // Index failures are swallowed, and the MediaStore pass still runs.
            if (indexCursor != null && indexCursor.moveToFirst()) {
                do {
                    String path = indexCursor.getString(1);
                    String rootPath = indexCursor.getString(3);
                    String fullPath = PathUtils.joinPath(rootPath, path);
                    // File and fullPath are both formed from rootPath and path. fullPath is the
                    // key used for the scannedPaths check and for the entry.
                    File file = new File(rootPath, path);
                    if (file.exists() && !duplicates.scannedPaths.containsKey(fullPath)) {
                        ScanResultNode cacheFile = new ScanResultNode();
                        cacheFile.state = 19;
                        cacheFile.enabled = false;
                        cacheFile.visible = false;
                        cacheFile.type = fullPath;
                        cacheFile.checked = true;
                        cacheFile.size = file.length();
                        cacheFile.cacheStart = file.lastModified();
                        cacheFile.extraTwo = DateDisplayUtils.formatRelativeDate(context, file.lastModified());
                        // Groups are keyed by length on disk, not by the indexed size. Entries
                        // from both passes merge into the same group when their sizes match.
                        List<ScanResultNode> fileList = duplicates.groupsByRoot.get(file.length());
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }
                        fileList.add(cacheFile);
                        // The put is needed so that a newly created list is stored in the map.
                        duplicates.groupsByRoot.put(file.length(), fileList);
                        indexedPaths.add(fullPath);
                    }
                } while (indexCursor.moveToNext());
            }
        } catch (Throwable ignored) {
        } finally {
            if (indexCursor != null) {
                try {
                    indexCursor.close();
                } catch (Throwable ignored) {
                }
            }
        }
        String[] projection = new String[]{"_size"};
        Uri filesUri = MediaStore.Files.getContentUri("external");
        List<Long> sizeList = new ArrayList<>();
        try {
            // The provider wraps the selection in parentheses, so these unbalanced parentheses
            // splice in GROUP BY _size HAVING count > 1. One row comes back per size that more
            // than one file over 50000 bytes shares.
            cursor = context.getContentResolver().query(filesUri, projection, "_size>50000) group by (_size) having (count(1)> 1", null, "_id");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    sizeList.add(Long.valueOf(cursor.getLong(cursor.getColumnIndex("_size"))));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // If the size query fails, only the index results gathered so far are returned.
            return duplicates;
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
        }
        // With no shared sizes, the IN list below would be empty, so the method returns early.
        if (sizeList.size() <= 0) {
            return duplicates;
        }
        String[] mediaProjection = new String[]{"_id", "_data", "_size", "mime_type", "date_modified", "date_added", "duration"};
        StringBuilder sizeBuilder = new StringBuilder();
        for (Long size : sizeList) {
            sizeBuilder.append(size);
            sizeBuilder.append(",");
        }
        // Drops the trailing comma. For example, "1200,3400," becomes " _size in(1200,3400) ".
        String sizeSelection = StringUtils.newBuilder(" _size in(").append(sizeBuilder.substring(0, sizeBuilder.length() - 1)).append(") ").toString();
        try {
            cursor = context.getContentResolver().query(filesUri, mediaProjection, sizeSelection, null, "_id");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    long size = cursor.getLong(cursor.getColumnIndex("_size"));
                    long lastModified = cursor.getLong(cursor.getColumnIndex("date_modified"));
                    long lastModifiedMillis = 1000L * lastModified;
                    // Seconds are scaled to ms unless that would lie in the future.
                    if (lastModifiedMillis <= System.currentTimeMillis()) {
                        lastModified = lastModifiedMillis;
                    }
                    if (!duplicates.scannedPaths.containsKey(path) && !indexedPaths.contains(path)) {
                        ScanResultNode cacheFile = new ScanResultNode();
                        cacheFile.state = 19;
                        cacheFile.enabled = false;
                        cacheFile.visible = false;
                        cacheFile.type = path;
                        cacheFile.checked = true;
                        cacheFile.size = size;
                        cacheFile.cacheStart = lastModified;
                        cacheFile.extraTwo = DateDisplayUtils.formatRelativeDate(context, lastModified);
                        List<ScanResultNode> fileList = duplicates.groupsByRoot.get(size);
                        if (fileList == null) {
                            fileList = new ArrayList<>();
                        }
                        fileList.add(cacheFile);
                        duplicates.groupsByRoot.put(size, fileList);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return duplicates;
    }

    /**
     * Runs the shared engine scan on this thread while SdcardScanThread reads MediaStore and the
     * file index in parallel. It then merges both into one ScanQueues. Engine results take
     * precedence on equal paths. Returns null when volumes is null.
     */
    public static ScanQueues scanSdcard(Context context, List<StorageVolumeUtils.VolumeInfo> volumes, WaitableFlag waitFlag, CacheCleaner.ScanListener listener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, volumes, waitFlag, listener}, null, changeQuickRedirect, true, 5531,
                new Class[]{Context.class, List.class, WaitableFlag.class, CacheCleaner.ScanListener.class}, ScanQueues.class);
        if (result.isSupported) {
            return (ScanQueues) result.result;
        }
        Integer marker = 1;
        if (volumes == null) {
            return null;
        }
        long startTime = SystemClock.elapsedRealtime();
        ScanQueues collector = new ScanQueues();
        ScanQueues sdcard = new ScanQueues();
        StorageVolumeUtils.VolumeInfo volume = CacheCleaner.getStorageVolume(context);
        // With no storage volume, the media thread gets an empty path, and availableOffset then
        // classifies nothing.
        String dirPath = volume == null ? "" : volume.path;
        ScanRecord scanRecord = new ScanRecord();
        NamedThread.applyName(new SdcardScanThread("sdcard-media", context, dirPath, listener, scanRecord, sdcard, waitFlag),
                "\u200bcom.scanengine.clean.files.rubbish.compound.scan.SdcardScanner").start();
        long startSharedTime = SystemClock.elapsedRealtime();
        SdcardScanEngine.getInstance(context).startSimpleScan(listener);
        // Engine results are copied first, so their paths are already in the seen maps when the
        // media thread's entries are merged.
        collector.scannedPaths.putAll(SdcardScanEngine.getInstance(context).scannedPaths);
        collector.downloadPaths.putAll(SdcardScanEngine.getInstance(context).downloadPaths);
        collector.recentPaths.putAll(SdcardScanEngine.getInstance(context).recentPaths);
        collector.bigPaths.putAll(SdcardScanEngine.getInstance(context).bigPaths);
        collector.tmpFiles.addAll(SdcardScanEngine.getInstance(context).tmpFiles);
        collector.videoFiles.addAll(SdcardScanEngine.getInstance(context).videoFiles);
        collector.recentFiles.addAll(SdcardScanEngine.getInstance(context).recentFiles);
        collector.voiceFiles.addAll(SdcardScanEngine.getInstance(context).voiceFiles);
        collector.apkFiles.addAll(SdcardScanEngine.getInstance(context).apkFiles);
        collector.documentFiles.addAll(SdcardScanEngine.getInstance(context).documentFiles);
        collector.memeFiles.addAll(SdcardScanEngine.getInstance(context).memeFiles);
        collector.imageFiles.addAll(SdcardScanEngine.getInstance(context).imageFiles);
        collector.downloadFiles.addAll(SdcardScanEngine.getInstance(context).downloadFiles);
        collector.bigFiles.addAll(SdcardScanEngine.getInstance(context).bigFiles);
        // Each size group is copied into a new list, so groupsByRoot does not share lists with the
        // engine.
        for (Long size : SdcardScanEngine.getInstance(context).otherFiles.keySet()) {
            long sizeValue = size;
            collector.groupsByRoot.put(sizeValue, new ArrayList<>(SdcardScanEngine.getInstance(context).otherFiles.get(Long.valueOf(sizeValue))));
        }
        // Called only after every engine collection has been copied out.
        SdcardScanEngine.getInstance(context).stop2();
        long dirTime = SystemClock.elapsedRealtime() - startSharedTime;
        ScanReporter.reportSlide("scan_engine", "Sdcard_Dir", dirTime);
        // Give the media thread up to 7 seconds in total
        synchronized (waitFlag) {
            // The media thread may use whatever is left of 7000 ms after the engine scan. For
            // example, with dirTime 2500 it waits at most 4500 ms. At 7000 ms or more there is no
            // wait.
            if (waitFlag.isWaitable() && dirTime < 7000L) {
                waitFlag.awaitSignal(7000L - dirTime);
            }
        }
        // Set before merging so the media thread stops appending to sdcard and scanRecord while
        // they are read.
        scanStopped = true;
        // Media-thread entries are added only for paths not yet seen, and each one is recorded so
        // later loops skip it. Big files, downloads and recent files use their own path maps. A
        // file can therefore appear both there and in a typed list.
        for (ScanResultNode cacheFile : sdcard.apkFiles) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.apkFiles.add(cacheFile);
                collector.scannedPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.apkFiles.clear();
        for (ScanResultNode cacheFile : sdcard.tmpFiles) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.tmpFiles.add(cacheFile);
                collector.scannedPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.tmpFiles.clear();
        for (ScanResultNode cacheFile : sdcard.residualFiles) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.residualFiles.add(cacheFile);
                collector.scannedPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.residualFiles.clear();
        for (ScanResultNode cacheFile : sdcard.bigFiles) {
            if (!collector.bigPaths.containsKey(cacheFile.type)) {
                collector.bigFiles.add(cacheFile);
                collector.bigPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.bigFiles.clear();
        for (ScanResultNode cacheFile : sdcard.videoFiles) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.videoFiles.add(cacheFile);
                collector.scannedPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.videoFiles.clear();
        for (ScanResultNode cacheFile : sdcard.voiceFiles) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.voiceFiles.add(cacheFile);
                collector.scannedPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.voiceFiles.clear();
        for (ScanResultNode cacheFile : sdcard.downloadFiles) {
            if (!collector.downloadPaths.containsKey(cacheFile.type)) {
                collector.downloadFiles.add(cacheFile);
                collector.downloadPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.downloadFiles.clear();
        for (ScanResultNode cacheFile : sdcard.memeFiles) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.memeFiles.add(cacheFile);
                collector.scannedPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.memeFiles.clear();
        for (ScanResultNode cacheFile : sdcard.imageFiles) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.imageFiles.add(cacheFile);
                collector.scannedPaths.put(cacheFile.type, marker);
            }
        }
        for (ScanResultNode cacheFile : sdcard.documentFiles) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.documentFiles.add(cacheFile);
                collector.scannedPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.documentFiles.clear();
        for (ScanResultNode cacheFile : sdcard.recentFiles) {
            if (!collector.recentPaths.containsKey(cacheFile.type)) {
                collector.recentFiles.add(cacheFile);
                collector.recentPaths.put(cacheFile.type, marker);
            }
        }
        sdcard.recentFiles.clear();
        // All temp files collapse into one state-12 parent that holds the total size. For example,
        // files of 10, 20 and 0 bytes give one 30-byte parent with three children. The parent is
        // only added when the total is above 0.
        long tmpSize = 0L;
        for (ScanResultNode cacheFile : collector.tmpFiles) {
            tmpSize += cacheFile.size;
        }
        ScanResultNode tmpCacheFile = new ScanResultNode();
        tmpCacheFile.state = 12;
        tmpCacheFile.children = new ArrayList<>();
        tmpCacheFile.children.addAll(collector.tmpFiles);
        tmpCacheFile.size = tmpSize;
        tmpCacheFile.checked = true;
        collector.tmpFiles.clear();
        if (tmpSize > 0L) {
            collector.tmpFiles.add(tmpCacheFile);
        }
        // MediaStore entries are checked against the seen maps but not added to them. Queues cross
        // over by state: audioItems goes to videoFiles, documentItems to voiceFiles, archiveItems
        // to bigFiles and otherItems to recentFiles.
        for (ScanResultNode cacheFile : scanRecord.imageItems) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.imageFiles.add(cacheFile);
            }
        }
        scanRecord.imageItems.clear();
        for (ScanResultNode cacheFile : scanRecord.audioItems) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.videoFiles.add(cacheFile);
            }
        }
        scanRecord.audioItems.clear();
        for (ScanResultNode cacheFile : scanRecord.documentItems) {
            if (!collector.scannedPaths.containsKey(cacheFile.type)) {
                collector.voiceFiles.add(cacheFile);
            }
        }
        scanRecord.documentItems.clear();
        for (ScanResultNode cacheFile : scanRecord.archiveItems) {
            if (!collector.bigPaths.containsKey(cacheFile.type)) {
                collector.bigFiles.add(cacheFile);
            }
        }
        scanRecord.archiveItems.clear();
        for (ScanResultNode cacheFile : scanRecord.otherItems) {
            if (!collector.recentPaths.containsKey(cacheFile.type)) {
                collector.recentFiles.add(cacheFile);
            }
        }
        scanRecord.otherItems.clear();
        // Resets the count to its initial -1 once the record has been drained.
        scanRecord.mediaCount = -1;
        long residualSize = 0L;
        for (ScanResultNode cacheFile : collector.residualFiles) {
            residualSize += cacheFile.size;
        }
        // Residual files collapse into one state-11 parent, like temp files. This parent starts
        // unchecked, while the temp parent starts checked.
        ScanResultNode residualCacheFile = new ScanResultNode();
        residualCacheFile.state = 11;
        residualCacheFile.children = new ArrayList<>();
        residualCacheFile.children.addAll(collector.residualFiles);
        residualCacheFile.size = residualSize;
        residualCacheFile.checked = false;
        collector.residualFiles.clear();
        if (residualSize > 0L) {
            collector.residualFiles.add(residualCacheFile);
        }
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        int listSize = collector.tmpFiles.size() + collector.recentFiles.size() + collector.voiceFiles.size()
                + collector.apkFiles.size() + collector.documentFiles.size() + collector.memeFiles.size()
                + collector.imageFiles.size() + collector.downloadFiles.size() + collector.bigFiles.size()
                + collector.videoFiles.size();
        // groupsByRoot adds its number of size groups to the total, not its number of files.
        ScanReporter.reportSlidePosition("scan_engine", "Sdcard_File", elapsed, collector.groupsByRoot.size() + listSize,
                SdcardScanEngine.getInstance(context).threadCount);
        return collector;
    }

    /**
     * Returns the folder directly under android/data/ below filterPath, compared
     * case-insensitively but returned in its original case. Otherwise returns null. For example,
     * filterPath "/sdcard/" (length 8) and path "/sdcard/Android/data/pkg/x" give start 21 and
     * return "pkg".
     */
    public static String extractDataDir(String path, String filterPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, filterPath}, null, changeQuickRedirect, true, 5537,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int filterIndex = filterPath.length();
        if (path.toLowerCase(Locale.US).startsWith("android/data/", filterIndex)) {
            // 13 is the length of "android/data/".
            int start = filterIndex + 13;
            int end = path.indexOf('/', start);
            // start > 13 requires a non-empty filterPath. end > 0 requires a slash after the
            // folder name, so a path that ends at the folder returns null.
            if (end > 0 && start > 13 && end <= path.length()) {
                return path.substring(start, end);
            }
        }
        return null;
    }

    /**
     * Copies file as a state-30 recent entry when its cacheStart is within the last 30 days. The
     * copy goes to queues.recentFiles, or to record.otherItems when queues is null. cacheStart
     * must be in ms.
     */
    public static void addRecentItemChecked(Context context, ScanResultNode file, ScanQueues queues, ScanRecord record, String filterPath) {
        if (PatchProxy.proxy(new Object[]{context, file, queues, record, filterPath}, null, changeQuickRedirect, true, 5546,
                new Class[]{Context.class, ScanResultNode.class, ScanQueues.class, ScanRecord.class, String.class}, void.class).isSupported) {
            return;
        }
        long lastModified = file.cacheStart;
        // Only files changed within the last 30 days count as recent
        if (lastModified >= System.currentTimeMillis() - 2592000000L) {
            ScanResultNode cacheFile = new ScanResultNode();
            cacheFile.enabled = false;
            cacheFile.visible = false;
            cacheFile.type = file.type;
            cacheFile.checked = true;
            cacheFile.size = file.size;
            cacheFile.selected = file.selected;
            cacheFile.cacheStart = lastModified;
            cacheFile.state = 30;
            cacheFile.item_type = 114;
            cacheFile.scenario_name = file.scenario_name;
            setCategoryName(context, file.type, filterPath, cacheFile);
            if (queues != null) {
                queues.recentFiles.add(cacheFile);
            } else {
                record.otherItems.add(cacheFile);
            }
        }
    }

    /**
     * Pages through indexed files of the listed types, at most 5000 rows per page and 40 pages.
     * Each existing file not yet in scannedPaths is queued by type. Any throwable ends the scan,
     * and entries already queued are kept.
     */
    public static void scanIndexedFiles(Context context, String scenarioName, ScanQueues scanQueues, CacheCleaner.ScanListener listener) {
        if (PatchProxy.proxy(new Object[]{context, scenarioName, scanQueues, listener}, null, changeQuickRedirect, true, 5532,
                new Class[]{Context.class, String.class, ScanQueues.class, CacheCleaner.ScanListener.class}, void.class).isSupported) {
            return;
        }
        Integer marker = 1;
        Uri uri = FileIndexProvider.getContentUri(context, "file_indexer");
        StringBuilder selection = new StringBuilder();
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(101);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(105);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(103);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(104);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(106);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(102);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(107);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(108);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(109);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(111);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(112);
        selection.append(" or ");
        selection.append("file_indexer.type");
        selection.append("=");
        selection.append(113);
        int lastScanned = 0;
        int scannedCount = 0;
        while (true) {
            Cursor cursor = null;
            try {
                // The _id > lastScanned and size > 0 conditions are only added when scenarioName
                // is non-empty. Without a scenarioName, the bare type list is queried on every
                // page.
                String selectionStr = !TextUtils.isEmpty(scenarioName)
                        ? TextUtils.concat("(", selection.toString(), ") and size > 0 and (", "root_indexer.rd", "='",
                        scenarioName, "') and ", "file_indexer._id", ">", String.valueOf(lastScanned)).toString() : selection.toString();
                cursor = context.getContentResolver().query(uri,
                        new String[]{"file_indexer._id", "file_indexer.path", "root_indexer.rd", "file_indexer.type"},
                        selectionStr, null, "file_indexer._id" + " limit 5000 ");
                // A null cursor or an empty page ends the scan.
                if (cursor == null) {
                    return;
                }
                if (!cursor.moveToFirst()) {
                    return;
                }
                scannedCount++;
                do {
                    // lastScanned is updated on every row, so the next page starts after the last
                    // id read, whether or not that row was queued.
                    lastScanned = cursor.getInt(0);
                    String filePath = cursor.getString(1);
                    String rootPath = cursor.getString(2);
                    int type = cursor.getInt(3);
                    String obbPath = rootPath + "android/obb/";
                    String absPath = PathUtils.joinPath(rootPath, filePath);
                    File file = new File(absPath);
                    // Rows already seen, from the engine scan or an earlier page, are skipped
                    // before any work is done.
                    if (file.exists() && !scanQueues.scannedPaths.containsKey(absPath)) {
                        ScanResultNode cacheFile = new ScanResultNode();
                        cacheFile.scenario_name = rootPath;
                        cacheFile.item_type = type;
                        switch (type) {
                            case 101:
                                cacheFile.state = 7;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.size = file.length();
                                cacheFile.path = absPath;
                                ApkInfoHelper.fillAppInfo(context, cacheFile, false);
                                // When the apk's package is installed from this same path, the
                                // entry is dropped without being queued.
                                if (cacheFile.installed) {
                                    if (PathUtils.isSamePath(absPath, cacheFile.installedPath)) {
                                        break;
                                    }
                                    if (cacheFile.installedUpToDate) {
                                        cacheFile.visible = false;
                                        cacheFile.enabled = false;
                                    }
                                } else if (!JunkFileHelper.isAllowed(3L, cacheFile.type)) {
                                    cacheFile.visible = false;
                                    cacheFile.enabled = false;
                                }
                                cacheFile.cacheStart = file.lastModified();
                                // Every queue below is guarded by scanStopped, so nothing is added
                                // once scanSdcard has begun merging.
                                if (!scanStopped) {
                                    scanQueues.apkFiles.add(cacheFile);
                                    scanQueues.scannedPaths.put(absPath, marker);
                                }
                                break;
                            case 102:
                            case 103:
                                cacheFile.state = 6;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.size = file.length();
                                // Temp entries under the root's android/obb/ folder are left out.
                                // The lowercased path is compared against a prefix built from
                                // rootPath as stored.
                                if (!absPath.toLowerCase(Locale.US).startsWith(obbPath) && !scanStopped) {
                                    scanQueues.tmpFiles.add(cacheFile);
                                    scanQueues.scannedPaths.put(absPath, marker);
                                }
                                break;
                            case 105:
                                cacheFile.state = 10;
                                cacheFile.path = absPath;
                                cacheFile.checked = false;
                                if (JunkFileHelper.getPathSize(absPath) == 0L) {
                                    cacheFile.size = 1024L;
                                }
                                cacheFile.type = absPath;
                                if (!scanStopped) {
                                    scanQueues.residualFiles.add(cacheFile);
                                    scanQueues.scannedPaths.put(absPath, marker);
                                }
                                break;
                            case 106:
                                cacheFile.state = 13;
                                cacheFile.enabled = false;
                                cacheFile.visible = false;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.size = file.length();
                                cacheFile.cacheStart = file.lastModified();
                                setCategoryName(context, absPath, rootPath, cacheFile);
                                if (!scanStopped) {
                                    scanQueues.bigFiles.add(cacheFile);
                                    scanQueues.scannedPaths.put(absPath, marker);
                                }
                                break;
                            case 107:
                                if (file.length() <= 100L) {
                                    break;
                                }
                                cacheFile.state = 16;
                                cacheFile.enabled = false;
                                cacheFile.visible = false;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.size = file.length();
                                cacheFile.cacheStart = file.lastModified();
                                assignSourceName(context, absPath, rootPath, cacheFile, false, false, false);
                                if (!scanStopped) {
                                    scanQueues.videoFiles.add(cacheFile);
                                    scanQueues.scannedPaths.put(absPath, marker);
                                }
                                break;
                            case 108:
                                if (file.length() <= 100L) {
                                    break;
                                }
                                cacheFile.state = 17;
                                cacheFile.enabled = false;
                                cacheFile.visible = false;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.size = file.length();
                                cacheFile.cacheStart = file.lastModified();
                                setVolumeLabel(context, absPath, rootPath, cacheFile);
                                if ("qqmusic".equals(cacheFile.summary)) {
                                    cacheFile.summary = CacheCleaner.qqMusicName;
                                }
                                if (!scanStopped) {
                                    scanQueues.voiceFiles.add(cacheFile);
                                    scanQueues.scannedPaths.put(absPath, marker);
                                }
                                break;
                            case 109:
                                // Download entries are tracked in downloadPaths, separately from
                                // scannedPaths.
                                if (scanQueues.downloadPaths.containsKey(absPath)) {
                                    break;
                                }
                                cacheFile.state = 18;
                                cacheFile.enabled = false;
                                cacheFile.visible = false;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.size = file.length();
                                cacheFile.cacheStart = file.lastModified();
                                cacheFile.summary = PathUtils.getFirstSegment(absPath, rootPath);
                                if (!scanStopped) {
                                    scanQueues.downloadFiles.add(cacheFile);
                                    scanQueues.downloadPaths.put(absPath, marker);
                                }
                                break;
                            case 111:
                                cacheFile.state = 20;
                                cacheFile.enabled = false;
                                cacheFile.visible = false;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.summary = PathUtils.getFirstSegment(absPath, rootPath);
                                cacheFile.size = file.length();
                                cacheFile.cacheStart = file.lastModified();
                                if (!scanStopped) {
                                    scanQueues.memeFiles.add(cacheFile);
                                }
                                break;
                            case 112:
                                if (file.length() <= 100L) {
                                    break;
                                }
                                cacheFile.state = 21;
                                cacheFile.enabled = false;
                                cacheFile.visible = false;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.size = file.length();
                                cacheFile.cacheStart = file.lastModified();
                                assignSourceName(context, absPath, rootPath, cacheFile, false, false, true);
                                if (!scanStopped) {
                                    scanQueues.imageFiles.add(cacheFile);
                                    scanQueues.scannedPaths.put(absPath, marker);
                                }
                                break;
                            case 113:
                                if (file.length() <= 100L) {
                                    break;
                                }
                                cacheFile.state = 22;
                                cacheFile.enabled = false;
                                cacheFile.visible = false;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.size = file.length();
                                cacheFile.cacheStart = file.lastModified();
                                setVolumeLabel(context, absPath, rootPath, cacheFile);
                                if (!scanStopped) {
                                    scanQueues.documentFiles.add(cacheFile);
                                    scanQueues.scannedPaths.put(absPath, marker);
                                }
                                break;
                            case 114:
                                cacheFile.state = 30;
                                cacheFile.enabled = false;
                                cacheFile.visible = false;
                                cacheFile.type = absPath;
                                cacheFile.checked = true;
                                cacheFile.size = file.length();
                                cacheFile.cacheStart = file.lastModified();
                                setCategoryName(context, absPath, rootPath, cacheFile);
                                if (!scanStopped) {
                                    scanQueues.recentFiles.add(cacheFile);
                                    scanQueues.recentPaths.put(absPath, marker);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } while (cursor.moveToNext());
            } catch (Throwable th) {
                return;
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
            // The cap of 40 pages bounds one scan to 200,000 index rows.
            if (scannedCount >= 40 || scanStopped) {
                return;
            }
        }
    }

    /**
     * Sets the summary label. Files in a folder under filterPath whose name starts with "dcim" get
     * the album name; all others get the app or folder label from setVolumeLabel.
     */
    public static void setCategoryName(Context context, String path, String filterPath, ScanResultNode cacheFile) {
        if (PatchProxy.proxy(new Object[]{context, path, filterPath, cacheFile}, null, changeQuickRedirect, true, 5535,
                new Class[]{Context.class, String.class, String.class, ScanResultNode.class}, void.class).isSupported) {
            return;
        }
        if (path.toLowerCase(Locale.US).startsWith("dcim", filterPath.length())) {
            cacheFile.summary = CacheCleaner.albumName;
            return;
        }
        setVolumeLabel(context, path, filterPath, cacheFile);
    }

    /**
     * Sets the summary to a source label. cameraFlag wins over isScreenshot. Next come the camera
     * and screenshots folders under DCIM or Pictures, then the parent folder name, then the owning
     * app's label. imageOrVideo chooses between the image and video camera names.
     */
    public static void assignSourceName(Context context, String path, String filterPath, ScanResultNode cacheFile, boolean isScreenshot, boolean cameraFlag, boolean imageOrVideo) {
        Object[] args = new Object[7];
        int pathIndex = 0;
        args[0] = context;
        args[1] = path;
        args[2] = filterPath;
        args[3] = cacheFile;
        args[4] = new Byte(isScreenshot ? (byte) 1 : (byte) 0);
        args[5] = new Byte(cameraFlag ? (byte) 1 : (byte) 0);
        args[6] = new Byte(imageOrVideo ? (byte) 1 : (byte) 0);
        if (PatchProxy.proxy(args, null, changeQuickRedirect, true, 5534,
                new Class[]{Context.class, String.class, String.class, ScanResultNode.class, boolean.class, boolean.class,
                        boolean.class}, void.class).isSupported) {
            return;
        }
        if (cameraFlag) {
            cacheFile.summary = imageOrVideo ? CacheCleaner.cameraImageName : CacheCleaner.cameraVideoName;
            return;
        }
        if (isScreenshot) {
            cacheFile.summary = CacheCleaner.screenshotsName;
            return;
        }
        String lowerPath = path.toLowerCase(Locale.US);
        int filterIndex = filterPath.length();
        if (lowerPath.startsWith("dcim", filterIndex)) {
            // 5 and 9 skip "dcim/" and "pictures/". For example, with filterPath "/sdcard/",
            // "/sdcard/DCIM/Camera/a.jpg" gives pathIndex 13, where "camera" starts.
            pathIndex = filterIndex + 5;
        }
        if (lowerPath.startsWith("pictures", filterIndex)) {
            pathIndex = filterIndex + 9;
        }
        // Any DCIM or Pictures folder ends here, so those files never get an app label.
        if (pathIndex > 0) {
            if (lowerPath.startsWith("camera", pathIndex)) {
                cacheFile.summary = imageOrVideo ? CacheCleaner.cameraImageName : CacheCleaner.cameraVideoName;
            } else if (lowerPath.startsWith("screenshots", pathIndex)) {
                cacheFile.summary = CacheCleaner.screenshotsName;
            } else {
                cacheFile.summary = PathUtils.getParentFolderName(path);
            }
            return;
        }
        String dataDir = extractDataDir(path, filterPath);
        if (TextUtils.isEmpty(dataDir)) {
            cacheFile.summary = PathUtils.getFirstSegment(path, filterPath);
        } else {
            CharSequence label = AppLabelCache.getAppLabelString(context, dataDir);
            cacheFile.summary = TextUtils.isEmpty(label) ? PathUtils.getFirstSegment(path, filterPath) : label.toString();
            // packageName is set even when the app label is empty and the folder segment is used
            // instead.
            cacheFile.packageName = dataDir;
        }
    }

    /**
     * Routes an entry to the scanRecord queue for its state: 13 to archiveItems, 16 to audioItems,
     * 17 to documentItems, 21 to imageItems and 30 to otherItems. Other states, and every entry
     * once scanStopped is set, are dropped.
     */
    public static void dispatchToBucket(ScanResultNode cacheFile, String path, ScanRecord record) {
        if (PatchProxy.proxy(new Object[]{cacheFile, path, record}, null, changeQuickRedirect, true, 5553,
                new Class[]{ScanResultNode.class, String.class, ScanRecord.class}, void.class).isSupported) {
            return;
        }
        if (scanStopped) {
            return;
        }
        switch (cacheFile.state) {
            case 13:
                record.archiveItems.add(cacheFile);
                return;
            case 16:
                record.audioItems.add(cacheFile);
                return;
            case 17:
                record.documentItems.add(cacheFile);
                return;
            case 21:
                record.imageItems.add(cacheFile);
                return;
            case 30:
                record.otherItems.add(cacheFile);
                return;
            default:
                return;
        }
    }

    public static boolean isStopped() {
        return scanStopped;
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setStopped(boolean val) {
        scanStopped = val;
        return val;
    }

    public static int availableOffsetChecked(Context context, String defaultPath, CacheCleaner.ScanListener pathCallback, ScanRecord scanRecord) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, defaultPath, pathCallback, scanRecord}, null, changeQuickRedirect, true,
                5555, new Class[]{Context.class, String.class, CacheCleaner.ScanListener.class, ScanRecord.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return availableOffset(context, defaultPath, pathCallback, scanRecord);
    }

    public static void scanIndexedFilesChecked(Context context, String defaultPath, ScanQueues queues, CacheCleaner.ScanListener listener) {
        if (PatchProxy.proxy(new Object[]{context, defaultPath, queues, listener}, null, changeQuickRedirect, true, 5556,
                new Class[]{Context.class, String.class, ScanQueues.class, CacheCleaner.ScanListener.class}, void.class).isSupported) {
            return;
        }
        scanIndexedFiles(context, defaultPath, queues, listener);
    }

    /**
     * Labels a file by the app that owns its android/data/ folder, falling back to the first path
     * segment below filterPath. Unlike assignSourceName, it never sets packageName.
     */
    public static void setVolumeLabel(Context context, String path, String filterPath, ScanResultNode cacheFile) {
        if (PatchProxy.proxy(new Object[]{context, path, filterPath, cacheFile}, null, changeQuickRedirect, true, 5536,
                new Class[]{Context.class, String.class, String.class, ScanResultNode.class}, void.class).isSupported) {
            return;
        }
        String dataDir = extractDataDir(path, filterPath);
        if (TextUtils.isEmpty(dataDir)) {
            cacheFile.summary = PathUtils.getFirstSegment(path, filterPath);
        } else {
            CharSequence label = AppLabelCache.getAppLabelString(context, dataDir);
            cacheFile.summary = TextUtils.isEmpty(label) ? PathUtils.getFirstSegment(path, filterPath) : label.toString();
        }
    }

    /**
     * A null entry is ignored. Passing null queues sends any recent copy to scanRecord.otherItems.
     */
    public static void addRecentItem(Context context, ScanResultNode cacheFile, ScanRecord scanRecord, String defaultPath) {
        if (PatchProxy.proxy(new Object[]{context, cacheFile, scanRecord, defaultPath}, null, changeQuickRedirect, true, 5545,
                new Class[]{Context.class, ScanResultNode.class, ScanRecord.class, String.class}, void.class).isSupported) {
            return;
        }
        if (cacheFile == null) {
            return;
        }
        addRecentItemChecked(context, cacheFile, null, scanRecord, defaultPath);
    }

    /**
     * Filled by the media thread and drained by scanSdcard on another thread, hence the concurrent
     * queues. mediaCount is -1 until availableOffset stores a count, and again after scanSdcard
     * drains the record.
     */
    public static class ScanRecord {
        public ConcurrentLinkedQueue<ScanResultNode> imageItems = new ConcurrentLinkedQueue<ScanResultNode>();
        public ConcurrentLinkedQueue<ScanResultNode> audioItems = new ConcurrentLinkedQueue<ScanResultNode>();
        public ConcurrentLinkedQueue<ScanResultNode> documentItems = new ConcurrentLinkedQueue<ScanResultNode>();
        public ConcurrentLinkedQueue<ScanResultNode> archiveItems = new ConcurrentLinkedQueue<ScanResultNode>();
        public ConcurrentLinkedQueue<ScanResultNode> otherItems = new ConcurrentLinkedQueue<ScanResultNode>();
        public int mediaCount = -1;
    }

    public static class FileItem {
        public String path;
        /** Levels below the scan root; the tags say what the item is or lies in. */
        public int depth;
        public boolean isAndroidDir;
        public boolean isAndroidDataDir;
        public boolean isObbDir;
        public boolean isPictureDir;
        public boolean isDownloadDir;
        public boolean isUcDownloadDir;
        public boolean isChatAppDir;
        public boolean isCameraDir;
        public boolean isScreenshotDir;
        public boolean inAndroidData;
        public boolean inObb;
        public boolean inDownloadDir;
        public boolean inCameraDir;
        public boolean inScreenshotDir;
        public boolean enabled;
        public int kind = 0;
        public String label = null;
        public boolean apk = false;
        public boolean temp = false;
        public boolean emptyDir = false;
        public boolean big = false;
        public boolean video = false;
        public boolean audio = false;
        public boolean download = false;
        public boolean duplicate = false;
        public boolean meme = false;
        public boolean image = false;
        public boolean document = false;
        public boolean recent = false;
        public boolean residual = false;
    }
}
