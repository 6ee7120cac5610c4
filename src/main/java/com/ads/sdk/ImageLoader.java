/*
 * Loads images by URL on the bolts background executor. It looks first in a static 20-entry memory
 * cache, then in a per-URL file under the external "nox" directory named by the URL's hash, and
 * downloads that file through UpdateFileDownloader when it is missing or empty. DecodeCallback
 * decodes the file, downsampled when a size is given, reports to the caller's callback and posts
 * the bitmap to a target ImageView on the main thread. clear deletes the on-disk directories.
 */
package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.LruCache;

import bolts.Task;

import com.renbezo.ImageCache;
import com.miralor.update.UpdateFileDownloader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

public class ImageLoader extends ImageCache {
    /**
     * Static, so every ImageLoader instance shares one cache for the life of the process.
     */
    private static MemoryCache bitmapCache = new MemoryCache();

    /**
     * Returns null when external storage is unavailable, and then loadFromCacheOrNetwork gives up
     * without ever calling the callback.
     */
    private static File getCacheFile(Context ctx, String url) {
        File dir = ctx.getExternalFilesDir("nox");
        if (dir == null) {
            return null;
        }
        if (!dir.exists()) {
            dir.mkdir();
        }
        return new File(dir, Md5HexUtils.hashString(url));
    }

    @Override
    public void load(Context ctx, String url, LoadCallback callback) {
        //从磁盘读支持回调，不支持控件size，在任意线程调用
        loadImage(ctx, url, callback, null, -1, -1);
    }

    @Override
    public void load(Context ctx, String url, LoadCallback callback, int width, int height) {
        //从磁盘读支持回调，请考虑传入控件size，在任意线程调用
        loadImage(ctx, url, callback, null, width, height);
    }

    /**
     * Every public load funnels through here, so disk and network work never runs on the caller's
     * thread; an exception inside the Callable ends up only in the returned Task, which is
     * discarded.
     */
    private void loadImage(final Context ctx, final String url, final LoadCallback callback, final ImageView view, final int width, final int height) {
        Task.call(new Callable<Object>() {
                    @Override
                    public Object call() throws Exception {
                        loadFromCacheOrNetwork(ctx, url, callback, view, width, height);
                        return null;
                    }
                },
                Task.BACKGROUND_EXECUTOR);
    }

    private void loadFromCacheOrNetwork(final Context ctx, final String url, LoadCallback callback, final ImageView view, final int width, final int height) {
        // The memory cache is only used when a view is given, so callback-only loads always go to
        // disk or network even for a cached URL.
        final Bitmap cached = bitmapCache.get(url);
        if (cached != null && view != null) {
            new Handler(ctx.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.setImageBitmap(cached);
                }
            });
            return;
        }
        // Wrapping stores successful decodes in the memory cache; with no callback nothing is
        // cached, so loadTo results never fill bitmapCache.
        LoadCallback innerCallback = callback;
        if (callback != null) {
            innerCallback = new LoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    bitmapCache.put(url, bitmap);
                    callback.onLoaded(bitmap);
                }

                @Override
                public void onFailed(String err) {
                    callback.onFailed(err);
                }
            };
        }
        File file = getCacheFile(ctx, url);
        if (file == null) {
            return;
        }
        DecodeCallback decodeCallback = new DecodeCallback(innerCallback, view, width, height);
        // A zero-length file counts as absent and is downloaded again.
        if (file.exists() && file.length() > 0) {
            decodeCallback.onDownloaded(url, file);
        } else {
            UpdateFileDownloader.download(ctx, url, file, decodeCallback);
        }
    }

    @Override
    public void load(Context ctx, String url) {
        loadImage(ctx, url, null, null, -1, -1);
    }

    @Override
    public void load(Context ctx, String url, int width, int height) {
        loadImage(ctx, url, null, null, width, height);
    }

    @Override
    public void loadTo(Context ctx, String url, ImageView view) {
        // Before layout the view reports 0 by 0, which decodeBitmap treats as request 0 and so
        // decodes at full size.
        int width = -1;
        int height = -1;
        if (view != null) {
            width = view.getWidth();
            height = view.getHeight();
        }
        //到控件，先读内存缓存
        loadImage(ctx, url, null, view, width, height);
    }

    @Override
    public void loadTo(Context ctx, String url, ImageView view, int width, int height) {
        //到控件，先读内存缓存。可在任何线程调用
        loadImage(ctx, url, null, view, width, height);
    }

    @Override
    public void clear(Context ctx) {
        // Removes both the directory named by the decoded bytes and the "nox" disk cache; deletion
        // failures are ignored.
        File extraDir = ctx.getExternalFilesDir(ByteCodec.decode(new byte[] { 22, -26, -26, 22 }));
        if (extraDir != null && extraDir.exists()) {
            try {
                org.apache.commons.io.FileUtils.deleteDirectory(extraDir);
            } catch (IOException e) {
            }
        }
        File noxDir = ctx.getExternalFilesDir("nox");
        if (noxDir != null && noxDir.exists()) {
            try {
                org.apache.commons.io.FileUtils.deleteDirectory(noxDir);
            } catch (IOException e) {
            }
        }
    }

    /**
     * sizeOf is not overridden, so LruCache counts entries and capacity 20 means twenty bitmaps
     * whatever their size.
     */
    public static class MemoryCache extends LruCache<String, Bitmap> {
        public MemoryCache() {
            super(20);
        }

        @Override
        public void entryRemoved(boolean evicted, String key, Bitmap oldValue,
                                 Bitmap newValue) {
            super.entryRemoved(evicted, key, oldValue, newValue);
        }
    }

    public static class DecodeCallback implements UpdateFileDownloader.FileCallback {
        private final ImageCache.LoadCallback listener;
        /**
         * Held weakly so a pending download does not keep a discarded ImageView and its context
         * alive; if it is collected, the listener is still called but nothing is set.
         */
        private final WeakReference<ImageView> viewRef;
        private Handler handler;
        private int reqWidth;
        private int reqHeight;

        DecodeCallback(LoadCallback listener, ImageView toImageView) {
            this.listener = listener;
            this.viewRef = new WeakReference<>(toImageView);
            handler = new Handler(Looper.getMainLooper());
        }

        DecodeCallback(LoadCallback listener, ImageView toImageView, int width, int height) {
            this(listener, toImageView);
            reqWidth = width;
            reqHeight = height;
        }

        @Override
        public int getExpectedLength() {
            return 0;
        }

        @Override
        public boolean verify(String key, File file) {
            return true;
        }

        @Override
        public void onDownloaded(String key, File file) {
            final ImageCache.LoadCallback listener = this.listener;
            final ImageView imageView = viewRef.get();
            // The larger requested dimension drives downsampling, e.g. 300x200 gives request 300.
            int request = reqWidth > reqHeight ? reqWidth : reqHeight;
            final Bitmap bitmap = decodeBitmap(file, request);
            if (bitmap == null) {
                if (listener != null) {
                    // The file stays on disk after a decode failure, so later loads retry decoding
                    // it rather than downloading again.
                    listener.onFailed("decode " + file.getAbsolutePath());
                }
                return;
            }
            if (listener != null) {
                // The listener runs on this thread before the view update is posted.
                listener.onLoaded(bitmap);
            }
            if (imageView != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        imageView.setImageBitmap(bitmap);
                    }
                });
            }
        }

        private Bitmap decodeBitmap(File file, int request) {
            int width = reqWidth;
            int height = reqHeight;
            // WRAP_CONTENT and MATCH_PARENT are layout sentinels, not pixel sizes, so either one
            // in any dimension turns off downsampling; the -1 default also lands here.
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT ||
                    width == ViewGroup.LayoutParams.MATCH_PARENT ||
                    height == ViewGroup.LayoutParams.WRAP_CONTENT ||
                    height == ViewGroup.LayoutParams.MATCH_PARENT) {
                width = -1;
                height = -1;
            }
            if (width > -1 && height > -1) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                return BitmapFactory.decodeFile(file.getAbsolutePath(),
                        computeSampleOptions(options, request));
            }
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        /**
         * Halves the raw size while both halves still reach size, e.g. 2000x1500 with size 300
         * goes to 1000x750, then 500x375, then stops because 250 < 300, giving inSampleSize 4; a
         * size of 0 or less gives 1.
         */
        private static BitmapFactory.Options computeSampleOptions(BitmapFactory.Options option, int size) {
            int rawWidth = option.outWidth;
            int rawHeight = option.outHeight;
            int scale = 1;
            while (size > 0) {
                if ((rawWidth / 2 < size) || (rawHeight / 2 < size)) {
                    break;
                }
                rawWidth /= 2;
                rawHeight /= 2;
                scale *= 2;
            }
            BitmapFactory.Options scaleOption = new BitmapFactory.Options();
            scaleOption.inSampleSize = scale;
            return scaleOption;
        }
    }
}
