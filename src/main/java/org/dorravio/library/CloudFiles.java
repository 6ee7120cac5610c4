package org.dorravio.library;

import android.content.Context;

import com.ads.sdk.AppContext;
import com.ads.sdk.CacheFiles;

import java.io.File;

/**
 * The files the cloud library has downloaded (data files such as rule sets and virus databases),
 * kept by name in its folder of the app's private files.
 */
public final class CloudFiles {
    private CloudFiles() {
    }

    /** The downloaded copy of the named file, or null when there is none. */
    public static File getFile(String name) {
        Context context = AppContext.getAppContext();
        if (context == null || name == null) {
            return null;
        }
        File file = new File(CacheFiles.getFilesDirectory(context), name);
        return file.isFile() ? file : null;
    }

    /** Deletes the downloaded copy of the named file; true when none is left. */
    public static boolean delete(String name) {
        File file = getFile(name);
        return file == null || file.delete();
    }
}
