package com.ralrobex.similarpic;

import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;

import bolts.Task;

import com.ads.sdk.ScanReporter;
import com.ads.sdk.StatTracker;
import com.ads.sdk.SimilarImageItem;
import com.ads.sdk.SimilarImageList;
import com.ads.sdk.SimilarPicScanner;
import com.ads.sdk.SimilarImageListener;
import com.ralrobex.similarpic.db.SimilarImgManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Process-wide holder of the latest similar-image scan. It caches the groups, passes scan events
 * to listeners, and deletes chosen files from disk, the media index and the local image database.
 */
public class SimilarPicManager {
    /**
     * When a Robust patch is installed, each method's PatchProxy check returns the patch's result
     * and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = SimilarPicManager.class.getSimpleName();
    private static SimilarPicManager instance;
    private WeakReference<Context> contextRef;
    /**
     * A repeat scan at the same threshold reuses the cached groups until 10 minutes (600,000 ms)
     * have passed since the last completed scan.
     */
    private long minIntervalMs = 10 * 60 * 1000;
    long lastScanTime = 0;
    double lastThreshold = 0;
    /**
     * Each onListLoaded replaces this list. pruneGroups and deleteFiles then edit the same list in
     * place.
     */
    List<SimilarImageList> scanResults;
    List<ScanListener> listeners = new ArrayList<>();
    /**
     * Blocks overlapping scans. It is set before the background task starts and cleared only once
     * results are delivered.
     */
    boolean scanning = false;
    /**
     * 相似图片总大小
     */
    long totalSize = 0L;
    long bytesFreed = 0L;
    
    /**
     * Held only by deleteFiles; the scan callbacks synchronise on listeners instead.
     */
    private Object lock = new Object();
    
    public interface ScanListener {
        // 扫描进度回调
        
        void onImageFound(SimilarImageList groups, SimilarImageItem image, int scanProgress);
        
        // 分组更新
        
        void onGroupsUpdated(List<SimilarImageList> groups);
        
        // 扫描完成
        
        void onScanCompleted(List<SimilarImageList> groups);
    }
    
    /**
     * Created lazily on first call. The null check is not synchronised.
     */
    public static SimilarPicManager getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13600, new Class[0], SimilarPicManager.class);
        if (patchProxyResult.isSupported) {
            return (SimilarPicManager) patchProxyResult.result;
        }
        if (instance == null) {
            instance = new SimilarPicManager();
        }
        return instance;
    }
    
    /**
     * Uses threshold 0, so it shares the cached result with any other threshold-0 scan.
     */
    public void scan(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13592, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        scanWithThreshold(context, 0);
    }
    
    /**
     * Runs the scan on a background thread and reports results only through listener callbacks. A
     * call made while a scan is running only refreshes the stored context.
     */
    public void scanWithThreshold(final Context context, final double threshold) {
        if (PatchProxy.proxy(new Object[]{context, Double.valueOf(threshold)}, this, changeQuickRedirect, false, 13593, new Class[]{Context.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This is stored before the scanning check, so deleteFiles uses the latest caller's
        // context even when this call is dropped. The reference is weak so the manager does not
        // keep the context alive.
        contextRef = new WeakReference<>(context);
        if (scanning) {
            return;
        }
        scanning = true;
        // 放在子线程中查找照片
        Task.callInBackground(new Callable<Object>() {
            
            @Override
            public Object call() {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13586, new Class[0], Object.class);
                if (patchProxyResult.isSupported) {
                    return patchProxyResult.result;
                }
                // Cache path: drop groups with fewer than two items, then replay the cached groups
                // as an update followed by completion. lastScanTime is left unchanged.
                if (!needsRescan(threshold)) {
                    pruneGroups();
                    if (listeners != null) {
                        for (ScanListener listener : listeners) {
                            listener.onGroupsUpdated(scanResults);
                        }
                    }
                    // 扫描完成
                    scanning = false;
                    if (listeners != null) {
                        for (ScanListener listener : listeners) {
                            listener.onScanCompleted(scanResults);
                        }
                    }
                    return null;
                }
                // Recorded as soon as the scan starts, so a later call with the same threshold
                // compares equal even while this scan is still running.
                lastThreshold = threshold;
                SimilarPicScanner.scanSimilarPics(context, new SimilarImageListener() {
                    
                    @Override
                    
                    public void onListLoaded(List<SimilarImageList> groups) {
                        if (PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 13583, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Each loaded list replaces the cache outright; later match callbacks
                        // measure this list.
                        scanResults = groups;
                        synchronized (listeners) {
                            if (listeners != null) {
                                for (ScanListener listener : listeners) {
                                    listener.onGroupsUpdated(scanResults);
                                }
                            }
                        }
                    }
                    
                    @Override
                    
                    public void onImageMatched(SimilarImageList groups, SimilarImageItem image, int scanProgress) {
                        if (PatchProxy.proxy(new Object[]{groups, image, Integer.valueOf(scanProgress)}, this, changeQuickRedirect, false, 13584, new Class[]{SimilarImageList.class, SimilarImageItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Measured from the cached list, not from the group passed in.
                        totalSize = countTotalSize(scanResults);
                        synchronized (listeners) {
                            if (listeners != null) {
                                for (ScanListener listener : listeners) {
                                    listener.onImageFound(groups, image, scanProgress);
                                }
                            }
                        }
                    }
                    
                    @Override
                    
                    public void onListUpdated(List<SimilarImageList> groups) {
                        if (PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 13585, new Class[]{List.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The final list is measured and logged to analytics before listeners hear
                        // of completion.
                        totalSize = countTotalSize(groups);
                        long size = totalSize;
                        Bundle bundle = new Bundle();
                        ScanReporter.putIfNotEmpty(bundle, "name_s", "s_f_total_size");
                        ScanReporter.putIfNotEmpty(bundle, "from_source_s", "similar_sdk");
                        ScanReporter.putIfNotEmpty(bundle, "action_s", "");
                        bundle.putLong("to_position_x_l", size);
                        StatTracker.getTracker().logCodeWith(67244405, bundle);
                        synchronized (listeners) {
                            if (listeners != null) {
                                // Iterating a copy lets a listener add or remove listeners inside
                                // onScanCompleted without a ConcurrentModificationException on
                                // this thread.
                                List<ScanListener> observers = new ArrayList<>();
                                observers.addAll(listeners);
                                for (ScanListener listener : observers) {
                                    listener.onScanCompleted(groups);
                                }
                            }
                        }
                        // Set only after every listener returns, so cache age is measured from
                        // this point and a new scan cannot start earlier.
                        lastScanTime = System.currentTimeMillis();
                        scanning = false;
                    }
                }, threshold);
                return null;
            }
        });
    }
    
    /**
     * Returns 0 for a null or empty list and skips groups whose items are null or empty. The count
     * event is sent only when the list is non-empty.
     */
    static long countTotalSize(List<SimilarImageList> groups) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{groups}, null, changeQuickRedirect, true, 13595, new Class[]{List.class}, Long.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Long) patchProxyResult.result).longValue();
        }
        long size = 0L;
        int count = 0;
        if (groups != null && !groups.isEmpty()) {
            Iterator groupIterator = groups.iterator();
            while (groupIterator.hasNext()) {
                SimilarImageList group = (SimilarImageList) groupIterator.next();
                if (group.items != null && !group.items.isEmpty()) {
                    Iterator itemIterator = group.items.iterator();
                    while (itemIterator.hasNext()) {
                        size += ((SimilarImageItem) itemIterator.next()).lastModified;
                        count++;
                    }
                }
            }
            ScanReporter.reportClick("s_f_total_count", "", "similar_sdk", count);
        }
        return size;
    }
    
    /**
     * Removes groups with null items or at most one item, because a lone image has nothing to
     * match. Edits scanResults in place.
     */
    final void pruneGroups() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (scanResults != null && scanResults.size() > 0) {
            Iterator<SimilarImageList> mustBeDup = scanResults.iterator();
            while (mustBeDup.hasNext()) {
                SimilarImageList group = mustBeDup.next();
                if (group.items == null || group.items.size() <= 1) {
                    mustBeDup.remove();
                }
            }
        }
    }
    
    /**
     * Rescan when the threshold changed, when the cache is null or empty, or when the cache is too
     * old. Example: same threshold, last scan 11 minutes ago gives 660,000 > 600,000, so a rescan
     * runs.
     */
    private boolean needsRescan(double threshold) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{Double.valueOf(threshold)}, this, changeQuickRedirect, false, 13591, new Class[]{Double.TYPE}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        if (threshold != this.lastThreshold) {
            return true;
        }
        if (scanResults != null && scanResults.size() > 0) {
            return System.currentTimeMillis() - this.lastScanTime > this.minIntervalMs;
        }
        return true;
    }
    
    /**
     * Null and duplicate listeners are ignored. A listener added mid-scan immediately receives the
     * groups loaded so far, on the caller's thread.
     */
    public void addListener(ScanListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 13589, new Class[]{ScanListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
                if (scanResults != null && scanning) {
                    listener.onGroupsUpdated(scanResults);
                }
            }
        }
    }
    
    /**
     * Null or unregistered listeners are ignored.
     */
    public void removeListener(ScanListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 13590, new Class[]{ScanListener.class}, Void.TYPE).isSupported || listener == null || listeners == null) {
            return;
        }
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }
    
    /**
     * For each cached item whose path is in paths: remove it from the cache, delete its
     * media-store row and file, and queue removal from the image database. Returns false for no
     * cache or no paths, or if a step throws. Items removed before the throw stay removed.
     */
    public boolean deleteFiles(List<String> paths) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{paths}, this, changeQuickRedirect, false, 13597, new Class[]{List.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        boolean deleted;
        synchronized (lock) {
            if (scanResults == null || scanResults.size() == 0 || paths == null || paths.size() == 0) {
                deleted = false;
            } else {
                long size = 0;
                Iterator<SimilarImageList> gIterator = scanResults.iterator();
                while (gIterator.hasNext()) {
                    SimilarImageList g = gIterator.next();
                    final List<SimilarImageItem> items = g.items;
                    Iterator<SimilarImageItem> pIterator = items.iterator();
                    while (pIterator.hasNext()) {
                        final SimilarImageItem file = pIterator.next();
                        if (paths.contains(file.filePath)) {
                            pIterator.remove();
                            try {
                                File f = new File(file.filePath);
                                removeFromMediaStore(contextRef, f);
                                //noinspection ResultOfMethodCallIgnored
                                f.delete();
                                //删除db
                                Task.callInBackground(new Callable<Object>() {
                                    
                                    @Override
                                    public Object call() {
                                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13587, new Class[0], Object.class);
                                        if (patchProxyResult.isSupported) {
                                            return patchProxyResult.result;
                                        }
                                        // The context may have been collected by now; in that case
                                        // the database row is left in place.
                                        Context context = contextRef.get();
                                        if (null != context) {
                                            SimilarImgManager manager = SimilarImgManager.getInstance(context.getApplicationContext());
                                            if (manager.dao != null) {
                                                manager.dao.deleteByPath(file.filePath);
                                            }
                                        }
                                        return null;
                                    }
                                });
                            } catch (Exception e) {
                                return false;
                            }
                        } else {
                            size += file.lastModified;
                        }
                    }
                    // A group left with one item is dropped, and that item's value is taken back
                    // out of the running total. totalSize then counts only groups that remain.
                    if (items != null && items.size() == 1) {
                        if (items.get(0) != null) {
                            size -= items.get(0).lastModified;
                        }
                        gIterator.remove();
                    }
                }
                totalSize = size;
                deleted = true;
            }
        }
        return deleted;
    }
    
    /**
     * Must run before File.delete because it acts only on paths that still exist as files. The
     * suffix match is case-sensitive: only .mp4, .jpg, .png and .bmp rows are removed.
     */
    private void removeFromMediaStore(WeakReference<Context> contextRef, File file) {
        if (PatchProxy.proxy(new Object[]{contextRef, file}, this, changeQuickRedirect, false, 13598, new Class[]{WeakReference.class, File.class}, Void.TYPE).isSupported) {
            return;
        }
        Context context = contextRef.get();
        if (context != null && file.isFile()) {
            String path = file.getPath();
            if (path.endsWith(".mp4")) {
                context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
            } else if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".bmp")) {
                context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{path});
            }
        }
    }
}
