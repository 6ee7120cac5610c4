package com.ads.sdk;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.cynorix.clean.files.rubbish.data.FileIndexProvider;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Builds the file index that the junk engine queries: walks shared storage, writes one row per
 * file (and per empty folder) into dup_indexer with its kind, then has the provider merge the scan
 * into file_indexer. Kinds: 101 apk, 102 temp file, 103 log file, 105 empty folder, 106 big file
 * (over 10 MB), 107 video, 108 audio, 109 file under Download, 110 any other file.
 */
public class FileIndexScanner {

    public interface ResultCallback {
        void onResult(boolean result);
    }

    private static final int BATCH = 500;
    private static final int MAX_LEVEL = 12;
    private static final long BIG_FILE_BYTES = 10L * 1024 * 1024;
    private static final AtomicBoolean running = new AtomicBoolean(false);
    private static volatile boolean enabled;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isRunning() {
        return running.get();
    }

    /** Scans on the calling thread; does nothing while disabled or while another scan runs. */
    public static void runScan(Context context, ResultCallback callback) {
        if (!enabled || !running.compareAndSet(false, true)) {
            return;
        }
        boolean ok;
        try {
            ok = scan(context.getApplicationContext(), Environment.getExternalStorageDirectory());
        } catch (RuntimeException e) {
            ok = false;
        } finally {
            running.set(false);
        }
        if (callback != null) {
            callback.onResult(ok);
        }
    }

    private static boolean scan(Context context, File root) {
        if (root == null || !root.isDirectory()) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues rootValues = new ContentValues();
        rootValues.put("rd", root.getAbsolutePath());
        Uri rootUri = resolver.insert(FileIndexProvider.getContentUri(context, "root_indexer"), rootValues);
        if (rootUri == null) {
            return false;
        }
        long rootId = Long.parseLong(rootUri.getLastPathSegment());
        long now = System.currentTimeMillis();
        Uri dupUri = FileIndexProvider.getContentUri(context, "dup_indexer");
        List<ContentValues> batch = new ArrayList<>();
        String rootPath = root.getAbsolutePath();
        ArrayDeque<File> dirs = new ArrayDeque<>();
        dirs.add(root);
        while (!dirs.isEmpty()) {
            File dir = dirs.poll();
            File[] children = dir.listFiles();
            if (children == null) {
                continue;
            }
            int level = depth(rootPath, dir.getAbsolutePath()) + 1;
            if (children.length == 0 && dir != root) {
                batch.add(row(rootId, rootPath, dir, false, 105, level - 1, now));
            }
            for (File child : children) {
                if (child.isDirectory()) {
                    if (level < MAX_LEVEL) {
                        dirs.add(child);
                    }
                } else {
                    batch.add(row(rootId, rootPath, child, true, kindOf(rootPath, child), level, now));
                }
                if (batch.size() >= BATCH && !flush(resolver, dupUri, batch)) {
                    return false;
                }
            }
        }
        if (!flush(resolver, dupUri, batch)) {
            return false;
        }
        resolver.call(FileIndexProvider.getContentUri(context, "file_indexer"), "merge", String.valueOf(now), null);
        return true;
    }

    private static boolean flush(ContentResolver resolver, Uri uri, List<ContentValues> batch) {
        if (batch.isEmpty()) {
            return true;
        }
        int n = resolver.bulkInsert(uri, batch.toArray(new ContentValues[0]));
        batch.clear();
        return n >= 0;
    }

    private static ContentValues row(long rootId, String rootPath, File file, boolean isFile, int kind, int level, long now) {
        ContentValues values = new ContentValues();
        values.put("path", file.getAbsolutePath().substring(rootPath.length()));
        values.put("rd", rootId);
        values.put("is_file", isFile ? 1 : 0);
        values.put("type", kind);
        values.put("st", now);
        values.put("ut", file.lastModified());
        values.put("level", level);
        values.put("ct", now);
        values.put("size", isFile ? file.length() : 0L);
        return values;
    }

    private static int depth(String rootPath, String path) {
        int level = 0;
        for (int i = rootPath.length(); i < path.length(); i++) {
            if (path.charAt(i) == File.separatorChar) {
                level++;
            }
        }
        return level;
    }

    /** The kind code of a file, as the junk engine reads it back. */
    static int kindOf(String rootPath, File file) {
        String name = file.getName().toLowerCase(Locale.US);
        String ext = ExtensionSets.normalizeExtension(name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "");
        String relative = file.getAbsolutePath().substring(rootPath.length()).toLowerCase(Locale.US);
        if ("apk".equals(ext)) {
            return 101;
        }
        if ("tmp".equals(ext) || "temp".equals(ext)) {
            return 102;
        }
        if ("log".equals(ext)) {
            return 103;
        }
        if (relative.startsWith("/download/")) {
            return 109;
        }
        if (ExtensionSets.isVideo(ext)) {
            return 107;
        }
        if (ExtensionSets.isAudio(ext)) {
            return 108;
        }
        if (file.length() > BIG_FILE_BYTES) {
            return 106;
        }
        return 110;
    }
}
