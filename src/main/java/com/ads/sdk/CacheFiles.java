package com.ads.sdk;

import android.content.Context;

import org.dorravio.library.core.AbBase;
import org.dorravio.library.storage.KeyValueRecord;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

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

    /**
     * Drops the given config keys from the SDK's preference files (AbBase's names), which
     * ConfigStore reads when the database has no value, so a stale copy there can't shadow what the
     * database now holds or revive what it dropped.
     */
    public static void clearPreferences(Context context, List<KeyValueRecord> records) {
        for (String name : AbBase.getDefaults()) {
            for (KeyValueRecord record : records) {
                if (CloudConfigPrefs.containsKey(context, name, record.key)) {
                    PrefsUtils.remove(context, name, record.key);
                }
            }
        }
    }

    /** The fetched copy of the named file, opened; null when there is none. */
    public static InputStream openCachedStream(Context context, String name) throws IOException {
        File file = new File(getFilesDirectory(context), name);
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
