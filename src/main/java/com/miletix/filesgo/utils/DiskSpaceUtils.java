package com.miletix.filesgo.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/** Free and total bytes of the internal storage (the data partition). */
public class DiskSpaceUtils {

    /** @return {free bytes, total bytes}; null when the partition can't be read. */
    public static long[] getDiskSpace(Context context) {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            return new long[]{stat.getAvailableBytes(), stat.getTotalBytes()};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
