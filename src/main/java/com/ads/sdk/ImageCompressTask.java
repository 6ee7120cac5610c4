package com.ads.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses a list of photos on a background thread with the app's ImageCompressor. Each
 * RubbishGroupInfo names its photo in title; its compressed copy goes to the target folder under
 * the name mapper's name, and the info gets the copy's path in summary, the photo's size in size,
 * the copy's size in time, the copy's width and height in count and kind, the whole percent saved
 * in progress and selected (done), as the result rows read them. Photos the filter refuses are left out.
 */
public class ImageCompressTask {

    private static final int QUALITY = 80;

    private final Context context;
    private final List<RubbishGroupInfo> items = new ArrayList<>();
    private String targetDir;
    private boolean focusAlpha;
    private PathFilter filter;
    private PathMapper nameMapper;
    private CompressCallback callback;

    private ImageCompressTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ImageCompressTask with(Context context) {
        return new ImageCompressTask(context);
    }

    public ImageCompressTask load(List<RubbishGroupInfo> list) {
        if (list != null) {
            items.addAll(list);
        }
        return this;
    }

    public ImageCompressTask setTargetDir(String dir) {
        this.targetDir = dir;
        return this;
    }

    /** With focusAlpha the copies are PNG, which keeps transparency; else JPEG. */
    public ImageCompressTask setFocusAlpha(boolean focusAlpha) {
        this.focusAlpha = focusAlpha;
        return this;
    }

    public ImageCompressTask filter(PathFilter filter) {
        this.filter = filter;
        return this;
    }

    public ImageCompressTask setNameMapper(PathMapper mapper) {
        this.nameMapper = mapper;
        return this;
    }

    public ImageCompressTask setCallback(CompressCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                compressAll();
            }
        }, "ImageCompressTask").start();
    }

    void compressAll() {
        if (callback != null) {
            callback.onStart();
        }
        for (RubbishGroupInfo info : items) {
            String path = info.title;
            if (path == null || (filter != null && !filter.accept(path))) {
                continue;
            }
            try {
                File copy = compress(path, info);
                info.summary = copy.getAbsolutePath();
                info.size = new File(path).length();
                info.time = copy.length();
                info.progress = Math.round((info.size - info.time) * 100f / info.size);
                info.selected = true;
                if (callback != null) {
                    callback.onResult(info);
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        }
        if (callback != null) {
            callback.onComplete();
        }
    }

    private File compress(String path, RubbishGroupInfo info) throws IOException {
        File source = new File(path);
        Bitmap bitmap = new ImageCompressor(context).compress(source);
        if (bitmap == null) {
            throw new IOException("Can't decode " + path);
        }
        String name = nameMapper != null ? nameMapper.map(path) : null;
        if (name == null) {
            name = source.getName();
        }
        File dir = new File(targetDir != null ? targetDir : context.getCacheDir().getPath());
        dir.mkdirs();
        File copy = new File(dir, name);
        info.count = bitmap.getWidth();
        info.kind = bitmap.getHeight();
        OutputStream out = new FileOutputStream(copy);
        try {
            bitmap.compress(focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return copy;
    }
}
