package com.ads.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;

public class ApkFileUtils {

    public static void install(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        // From Android 7 on a file URI may not leave the app: the app's FileProvider hands it out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri,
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
