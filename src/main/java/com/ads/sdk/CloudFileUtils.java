package com.ads.sdk;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the ad and image code: the text of a file that the cloud library downloaded,
 * and a file's size and modification time by path.
 */
public final class CloudFileUtils {

    private CloudFileUtils() {
    }

    /**
     * The text of the downloaded file with this name; IllegalStateException when there is no such
     * file or it cannot be read, so callers fall back to their asset copy.
     */
    public static String readString(Context context, String name) {
        File file = new File(CacheFiles.getFilesDirectory(context), name);
        if (!file.isFile()) {
            throw new IllegalStateException("file not found: " + name);
        }
        try (InputStream in = new FileInputStream(file)) {
            return FileOperationUtils.readString(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 0 when the file does not exist. */
    public static long getFileSize(String path) {
        return path == null ? 0L : new File(path).length();
    }

    /** 0 when the file does not exist. */
    public static long getLastModified(String path) {
        return path == null ? 0L : new File(path).lastModified();
    }
}
