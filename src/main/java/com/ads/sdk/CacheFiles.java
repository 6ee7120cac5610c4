package com.ads.sdk;

import android.content.Context;

import java.io.File;

/**
 * The folder in the app's private files where the cloud library keeps the files it downloads;
 * FileRecord resolves its files in it.
 */
public final class CacheFiles {
    public static final CacheFiles INSTANCE = new CacheFiles();

    private static final String FOLDER = "cloud_files";

    private CacheFiles() {
    }

    /** Created on first use. */
    public static File getFilesDirectory(Context context) {
        File dir = new File(context.getFilesDir(), FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
