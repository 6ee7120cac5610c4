package com.miletix.filesgo.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/** Used and total bytes of the shared storage. */
public class StorageInfoUtils {

    /** @return {used bytes, total bytes}; zeros when the storage can't be read. */
    public static long[] getStorageInfo(Context context) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long total = stat.getTotalBytes();
            return new long[]{total - stat.getAvailableBytes(), total};
        } catch (IllegalArgumentException e) {
            return new long[]{0L, 0L};
        }
    }
}
