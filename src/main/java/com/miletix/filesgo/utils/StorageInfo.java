package com.miletix.filesgo.utils;

import android.content.Context;

/** The home cards' name for StorageInfoUtils' reading. */
public class StorageInfo {

    /** @return {used bytes, total bytes}. */
    public static long[] getStorageSizes(Context context) {
        return StorageInfoUtils.getStorageInfo(context);
    }
}
