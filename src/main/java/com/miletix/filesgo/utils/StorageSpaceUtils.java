package com.miletix.filesgo.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

/** Total and free bytes of the shared storage. */
public class StorageSpaceUtils {

    /** @return {total bytes, free bytes}; zeros when the storage can't be read. */
    public static long[] getSpaceInfo(Context context) {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return new long[]{stat.getTotalBytes(), stat.getAvailableBytes()};
        } catch (IllegalArgumentException e) {
            return new long[]{0L, 0L};
        }
    }
}
