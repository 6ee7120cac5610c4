package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses one photo with the app's ImageCompressor into an output folder, under the name the
 * path mapper gives (the photo's own name without one), with an optional watermark, as a JPEG.
 * The work runs on a background thread; the callback hears onStart at once, then onSuccess with
 * the written file or onError, on the main thread.
 */
public class ImageCompressLoader {

    private static final int QUALITY = 80;

    private final Context context;
    private String path;
    private String outputDir;
    private boolean cacheEnabled = true;
    private WatermarkOptions watermark;
    private PathFilter pathFilter;
    private PathMapper pathMapper;
    private CompressCallback callback;

    private ImageCompressLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageCompressLoader with(Context context) {
        return new ImageCompressLoader(context);
    }

    public ImageCompressLoader load(String path) {
        this.path = path;
        return this;
    }

    public ImageCompressLoader setOutputDir(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    /** With the cache on, an output file that already exists is handed back as it is. */
    public ImageCompressLoader setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ImageCompressLoader setWatermark(WatermarkOptions watermark) {
        this.watermark = watermark;
        return this;
    }

    /** A photo the filter refuses is not compressed; the callback hears onError. */
    public ImageCompressLoader setPathFilter(PathFilter pathFilter) {
        this.pathFilter = pathFilter;
        return this;
    }

    public ImageCompressLoader setPathMapper(PathMapper pathMapper) {
        this.pathMapper = pathMapper;
        return this;
    }

    public ImageCompressLoader setCallback(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        if (callback != null) {
            callback.onStart();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = compress();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess(file);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }
        }, "ImageCompressLoader").start();
    }

    File compress() throws IOException {
        if (path == null || (pathFilter != null && !pathFilter.accept(path))) {
            throw new IOException("Not compressed: " + path);
        }
        File source = new File(path);
        String name = pathMapper != null ? pathMapper.map(path) : null;
        if (name == null) {
            name = source.getName();
        }
        File dir = new File(outputDir != null ? outputDir : context.getCacheDir().getPath());
        File copy = new File(dir, name);
        if (cacheEnabled && copy.isFile()) {
            return copy;
        }
        Bitmap bitmap = new ImageCompressor(context).compress(source);
        if (bitmap == null) {
            throw new IOException("Can't decode " + path);
        }
        if (watermark != null) {
            bitmap = watermark.drawOn(context, bitmap);
        }
        dir.mkdirs();
        OutputStream out = new FileOutputStream(copy);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return copy;
    }
}
