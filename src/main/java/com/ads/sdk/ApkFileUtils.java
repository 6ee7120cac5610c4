package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class ApkFileUtils {

    public static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 获取缓存目录
     */
    public static File getCacheFile(Context context, String fileName) {
        String path;
        // Uses external storage only while it is mounted; otherwise falls back to internal cache,
        // so the returned path differs by storage state.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            path = getExternalCacheDir(context).getPath();
        } else {
            path = context.getCacheDir().getPath();
        }
        return new File(path + File.separator + fileName);
    }

    /**
     * Cache directory named after the package.
     *
     * @return {@code <external storage>/Android/data/<application package>/cache/}
     */
    public static File getExternalCacheDir(Context context) {
        // Builds the path by hand under the external storage root rather than asking the context
        // for it.
        String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }
}
