package com.ads.sdk;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import com.ralrobex.similarpic.ImageHasher;
import com.ralrobex.similarpic.ImageInfo;
import com.ralrobex.similarpic.db.SimilarImgTb;
import com.ralrobex.similarpic.db.SimilarImgManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class SimilarPicScanner {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    private static List<SimilarImgTb> similarPics;
    private static long lastScanTime = 0;
    private static List<String> cameraPaths = new ArrayList<String>();

    private static List<SoftReference<Object>> cachedRefs = new ArrayList<>();

    /**
     * Bridges a worker to a Task; the task completes when the worker signals completion at the end
     * of hashImages, not when callInBackground returns.
     */
    private static Task<Void> runWorker(ThumbnailHashWorker worker) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{worker}, null, changeQuickRedirect, true, 13572, new Class[]{ThumbnailHashWorker.class}, Task.class);
        if (result.isSupported) {
            return (Task) result.result;
        }
        TaskCompletionSource<Void> completion = new TaskCompletionSource<Void>();
        worker.completion = completion;
        Task.callInBackground(worker);
        return completion.getTask();
    }

    /**
     * Returns image ids and paths, newest first by date added, that pass isValidImage; any query
     * failure yields the images gathered so far, possibly none.
     */
    public static List<ImageInfo> queryImages(Context ctx) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx}, null, changeQuickRedirect, true, 13573, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<ImageInfo> images = new ArrayList<>();
        Cursor allImagesCursor = null;
        try {
            String[] columns = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATA};
            String orderBy = MediaStore.Images.Media.DATE_ADDED;
            allImagesCursor = ctx.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().build(), columns, null, null, String.format("%s DESC", orderBy));
            while (allImagesCursor != null && allImagesCursor.moveToNext()) {
                int actualImageIDCol = allImagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int actualImageCol = allImagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                long actualImageID = Long.parseLong(allImagesCursor.getString(actualImageIDCol));
                String actualImagePath = allImagesCursor.getString(actualImageCol);
                if (isValidImage(actualImagePath)) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.id = actualImageID;
                    imageInfo.path = actualImagePath;
                    images.add(imageInfo);
                }
            }
        } catch (Exception e) {

        } finally {
            try {
                // The cursor may be null if the query failed; the catch absorbs that.
                allImagesCursor.close();
            } catch (Exception e2) {
            }
        }
        return images;
    }

    public static void clearCache() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (cachedRefs) {
            cachedRefs.clear();
        }
    }

    /**
     * Collects camera folder prefixes, loads every qualifying image into a queue, starts three
     * hashing workers and one grouping worker, and returns without waiting; results reach the
     * listener from background threads.
     */
    public static void scanSimilarPics(Context ctx, SimilarImageListener similarImageListener, double threshold) {
        if (PatchProxy.proxy(new Object[]{ctx, similarImageListener, new Double(threshold)}, null, changeQuickRedirect, true, 13571, new Class[]{Context.class, SimilarImageListener.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The grouping worker reports its duration against this value, so it must be set before
        // any worker starts.
        lastScanTime = System.currentTimeMillis();
        List<StorageVolumeUtils.VolumeInfo> volumes = StorageVolumeUtils.getMountedVolumes(ctx.getApplicationContext());
        for (StorageVolumeUtils.VolumeInfo item : volumes) {
            if (!TextUtils.isEmpty(item.path)) {
                // Prefixes are appended to the shared list on every call and never cleared, so
                // repeated scans add duplicate entries; matching still works because containment
                // only needs one hit.
                cameraPaths.add(item.path + "Camera");
                cameraPaths.add(item.path + "100MEDIA");
                cameraPaths.add(item.path + "100ANDRO");
                cameraPaths.add(item.path + "DCIM/Camera");
                cameraPaths.add(item.path + "DCIM/100MEDIA");
                cameraPaths.add(item.path + "DCIM/100ANDRO");
            }
        }
        // This query must run after the camera prefixes are filled, because isValidImage keeps
        // only files under those prefixes.
        List<ImageInfo> images = queryImages(ctx);
        ScanReporter.reportClick("i_f_total_count", "", "similar_sdk", images.isEmpty() ? 0 : images.size());
        ItemCheckQueue<ImageInfo> imageQuque = new ItemCheckQueue<>();
        ItemCheckQueue<SimilarImageItem> resultQueue = new ItemCheckQueue<>();
        Iterator<ImageInfo> it = images.iterator();
        while (it.hasNext()) {
            imageQuque.add(it.next());
        }
        SimilarImgManager dbManager = SimilarImgManager.getInstance(ctx);
        // A null list means no cached hashes, and every image is hashed from its thumbnail.
        similarPics = dbManager.dao != null ? dbManager.dao.getAll() : null;
        // A single end marker goes in after all images; the first worker to reach it stops, while
        // the others stop when the queue comes back empty.
        imageQuque.add(new EndMarkerImage());
        List<Task<Void>> tasks = new ArrayList<>();
        // Three hashing workers share one image queue, and each image is polled by exactly one of
        // them.
        for (int i = 0; i < 3; i++) {
            Task<Void> task = runWorker(new ThumbnailHashWorker(ctx, imageQuque, resultQueue));
            tasks.add(task);
        }
        // once every hashing worker is done, tell the grouping worker to stop
        Task.whenAllResult(tasks).continueWith(new Continuation<List<Void>, Object>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object then(Task task2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{task2}, this, changeQuickRedirect, false, 13565, new Class[]{Task.class}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // The result end marker must go in only after all hashing workers finish, or the
                // grouping worker could stop while results are still arriving.
                resultQueue.add(new EndMarkerResult());
                return null;
            }
        });
        // The grouping worker polls without blocking, so it spins until the end marker arrives.
        SimilarGroupWorker resultHandler = new SimilarGroupWorker(resultQueue, similarImageListener, threshold);
        Task.callInBackground(resultHandler);
    }

    /**
     * Accepts a non-gif file under a camera prefix that exists and is larger than 100 bytes; gifs
     * and paths with no prefix match are rejected.
     */
    private static boolean isValidImage(String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, null, changeQuickRedirect, true, 13574, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(filename)) {
            return false;
        }
        String trimmed = filename == null ? "" : filename.trim();
        String ext = "";
        if (trimmed.length() > 0) {
            int lastDot = filename.lastIndexOf(".");
            int lastSep = filename.lastIndexOf(File.separator);
            // A dot before the last separator belongs to a directory name, not an extension, so
            // "a.b/photo" has no extension.
            if (lastDot != -1 && lastSep < lastDot) {
                ext = filename.substring(lastDot + 1);
            }
        }
        if (!"gif".equalsIgnoreCase(ext)) {
            if (!isInCameraDir(filename)) {
                return false;
            }
            try {
                File file = new File(filename);
                if (file.exists() && file.length() > 100) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Substring match against the collected prefixes, so a prefix anywhere in the path counts.
     */
    private static boolean isInCameraDir(String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, null, changeQuickRedirect, true, 13575, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(filename)) {
            return false;
        } else {
            for (String dir : cameraPaths) {
                if (filename.contains(dir)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static final class ThumbnailHashWorker implements Callable {
        public static ChangeQuickRedirect changeQuickRedirect;
        TaskCompletionSource completion;
        private Context context;
        private ItemCheckQueue<ImageInfo> imageQueue;
        private ItemCheckQueue<SimilarImageItem> resultQueue;
        private boolean hashing = true;
        private Bitmap thumbnail;

        ThumbnailHashWorker(Context ctx, ItemCheckQueue<ImageInfo> imagesToHash, ItemCheckQueue<SimilarImageItem> resultsQueue) {
            this.imageQueue = imagesToHash;
            this.context = ctx;
            this.resultQueue = resultsQueue;
            this.hashing = true;
        }

        /**
         * Hashes images until the queue is empty or the end marker is reached, then always
         * completes its task so whenAllResult can fire.
         */
        private Void hashImages() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13566, new Class[0], Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            this.thumbnail = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            while (this.hashing) {
                SimilarImageItem similarImage = null;
                ImageInfo item = this.imageQueue.queue.poll();
                // An empty queue ends this worker, since all images were queued before the workers
                // started.
                if (item == null) {
                    this.hashing = false;
                } else if (item instanceof EndMarkerImage) {
                    this.hashing = false;
                    break;
                } else if (!TextUtils.isEmpty(item.path)) {
                    try {
                        if (SimilarPicScanner.similarPics != null && SimilarPicScanner.similarPics.size() > 0) {
                            Iterator it = SimilarPicScanner.similarPics.iterator();
                            // the last cached entry for this path wins
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                SimilarImgTb similarPic = (SimilarImgTb) it.next();
                                if (similarPic != null && similarPic.imgPath.equals(item.path)) {
                                    similarImage = new SimilarImageItem();
                                    similarImage.width = similarPic.imgWidth;
                                    similarImage.height = similarPic.imgHeight;
                                    similarImage.filePath = similarPic.imgPath;
                                    similarImage.lastModified = similarPic.size;
                                    similarImage.timestamp = similarPic.figure;
                                    similarImage.quality = similarPic.quality;
                                    similarImage.fileSize = CloudFileUtils.getLastModified(item.path);
                                }
                            }
                        }
                        if (similarImage == null) {
                            // Thumbnail kind 3 is scaled to 8x8, ignoring aspect ratio, before
                            // hashing; for a 512x384 thumbnail the scales are 8/512 = 0.015625 and
                            // 8/384 ≈ 0.0208.
                            Bitmap src = MediaStore.Images.Thumbnails.getThumbnail(this.context.getContentResolver(), item.id, 3, null);
                            float scaleWidth = 8.0f / src.getWidth();
                            float scaleHeight = 8.0f / src.getHeight();
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWidth, scaleHeight);
                            Bitmap scaled = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, false);
                            SimilarImageItem similarImage2 = new SimilarImageItem();
                            similarImage2.width = src.getWidth();
                            similarImage2.height = src.getHeight();
                            similarImage2.filePath = item.path;
                            similarImage2.lastModified = item.dateAdded;
                            double[][] matrix2 = ImageHasher.toGrayMatrix(scaled);
                            long[] hashes = ImageHasher.computeHash(matrix2, ImageHasher.computeMean(matrix2));
                            similarImage2.timestamp = hashes[0];
                            similarImage2.quality = hashes[1];
                            SimilarImgTb similarImg = new SimilarImgTb();
                            similarImg.imgId = item.id;
                            similarImg.imgWidth = src.getWidth();
                            similarImg.imgHeight = src.getHeight();
                            similarImg.imgPath = item.path;
                            similarImg.size = item.dateAdded;
                            similarImg.figure = hashes[0];
                            similarImg.quality = hashes[1];
                            SimilarImgManager dbManager = SimilarImgManager.getInstance(this.context.getApplicationContext());
                            SimilarImgTb[] similarImgs = {similarImg};
                            if (dbManager.dao != null) {
                                // Stores the new hash so later scans reuse it instead of decoding
                                // the thumbnail again.
                                dbManager.dao.insertAll(similarImgs);
                            }
                            src.recycle();
                            scaled.recycle();
                            similarImage = similarImage2;
                            similarImage2.fileSize = CloudFileUtils.getLastModified(item.path);
                        }
                    } catch (Exception e) {
                    }
                    // Images that failed to hash or had an empty path are dropped and never
                    // grouped.
                    if (similarImage != null) {
                        this.resultQueue.add(similarImage);
                    }
                }
            }
            if (this.completion != null) {
                this.completion.setResult(null);
            }
            return null;
        }

        @Override
        public final Object call() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13567, new Class[0], Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return hashImages();
        }
    }

    public static final class SimilarGroupWorker implements Callable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private SimilarImageListener listener;
        private List<SimilarImageList> list;
        private Map<String, SimilarImageItem> seenImages;
        private ItemCheckQueue<SimilarImageItem> hashQueue;
        private double threshold = 0.99d;
        private boolean running = true;
        private int notifyCount = 1;

        SimilarGroupWorker(ItemCheckQueue<SimilarImageItem> queue, SimilarImageListener similarImageListener, double threshold) {
            this.hashQueue = queue;
            this.running = true;
            this.listener = similarImageListener;
            this.list = new ArrayList();
            this.seenImages = new HashMap();
            if (threshold > 0) {
                this.threshold = threshold;
            }
        }

        /**
         * Groups each incoming result with an earlier one of equal size and close hash, then
         * reports the final list once the end marker arrives.
         */
        private Void groupImages() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13568, new Class[0], Void.class);
            if (result.isSupported) {
                return (Void) result.result;
            }
            if (this.listener != null) {
                this.listener.onListLoaded(this.list);
            }
            while (this.running) {
                // Non-blocking poll; an empty queue just loops again until the end marker.
                SimilarImageItem newImage = this.hashQueue.queue.poll();
                if (newImage == null) {
                    continue;
                } else if (newImage instanceof EndMarkerResult) {
                    this.running = false;
                    break;
                } else {
                    try {
                        SimilarImageItem similar = null;
                        if (this.list == null) {
                            this.list = new ArrayList();
                        }
                        // same dimensions, close hashes and close timestamps
                        for (SimilarImageItem existImage : this.seenImages.values()) {
                            boolean hashMatch = ImageHasher.hammingDistance(newImage.timestamp, existImage.timestamp) < 8;
                            if (newImage.width == existImage.width && newImage.height == existImage.height) {
                                long ht = Math.abs(newImage.fileSize - existImage.fileSize);
                                // 259200 is the largest allowed difference in the fileSize field;
                                // the hash test requires a Hamming distance below 8 on the first
                                // hash.
                                if (ht <= 259200 && hashMatch) {
                                    similar = existImage;
                                }
                            }
                        }
                        // No match, so the image is only recorded as seen and may start a group
                        // later.
                        if (!TextUtils.isEmpty(similar != null ? similar.filePath : null)) {
                            boolean addin = false;
                            Iterator it = this.list.iterator();
                            while (it.hasNext()) {
                                SimilarImageList pic = (SimilarImageList) it.next();
                                for (int i = 0; i < pic.items.size(); i++) {
                                    if (similar.filePath.equals(pic.items.get(i).filePath)) {
                                        newImage.lastModified = CloudFileUtils.getFileSize(newImage.filePath);
                                        pic.items.add(newImage);
                                        // The group index points at the item with the highest
                                        // quality; ties go to the newer item.
                                        if (newImage.quality >= pic.items.get(pic.index).quality) {
                                            pic.index = pic.items.indexOf(newImage);
                                        }
                                        addin = true;
                                    }
                                }
                                if (this.listener != null && this.list.size() > this.notifyCount) {
                                    this.notifyCount++;
                                    this.listener.onImageMatched(this.list.get(this.list.size() - 1), newImage, this.list.indexOf(pic));
                                }
                            }
                            // The matched image is not in any group yet, so a new two-item group
                            // is made.
                            if (!addin) {
                                SimilarImageList group = new SimilarImageList();
                                group.items = new ArrayList<>();
                                this.seenImages.get(similar.filePath).lastModified = CloudFileUtils.getFileSize(similar.filePath);
                                group.items.add(this.seenImages.get(similar.filePath));
                                group.items.add(newImage);
                                newImage.lastModified = CloudFileUtils.getFileSize(newImage.filePath);
                                newImage.fileSize = CloudFileUtils.getLastModified(newImage.filePath);
                                group.time = CloudFileUtils.getLastModified(similar.filePath);
                                this.list.add(group);
                                if (this.seenImages.get(similar.filePath).quality >= newImage.quality) {
                                    group.index = group.items.indexOf(this.seenImages.get(similar.filePath));
                                } else {
                                    group.index = group.items.indexOf(newImage);
                                }
                            }
                        }
                        // Every image is recorded by path, so a later image can match it whichever
                        // branch ran.
                        this.seenImages.put(newImage.filePath, newImage);
                    } catch (Exception e) {
                    }
                }
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - SimilarPicScanner.lastScanTime;
            Bundle bundle = new Bundle();
            ScanReporter.putIfNotEmpty(bundle, "name_s", "s_scan_total_time");
            ScanReporter.putIfNotEmpty(bundle, "from_source_s", "similar_sdk");
            ScanReporter.putIfNotEmpty(bundle, "action_s", "");
            bundle.putLong("to_position_x_l", duration);
            StatTracker.getTracker().logCodeWith(67244405, bundle);
            if (this.listener != null) {
                this.listener.onListUpdated(this.list);
            }
            // Clears shared caches only after the final list has been handed to the listener.
            SimilarPicScanner.clearCache();
            return null;
        }

        @Override
        public final Object call() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13569, new Class[0], Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return groupImages();
        }
    }

    public static final class EndMarkerImage extends ImageInfo {
        private EndMarkerImage() {
        }
    }

    public static final class EndMarkerResult extends SimilarImageItem {
        private EndMarkerResult() {
        }
    }
}
