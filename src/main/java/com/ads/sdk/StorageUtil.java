package com.ads.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class StorageUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class StorageInfo {
        public static ChangeQuickRedirect changeQuickRedirect;

        public enum StorageType {
            SYSTEM, INTERNAL, EXTERNAL;

            public static ChangeQuickRedirect changeQuickRedirect;
        };

        public StorageType type;
        public long totalBytes;
        public long availableBytes;
        public String path;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16323, new Class[]{}, String.class);
            if (result.isSupported) {
                return (String) (result.result);
            }
            return super.toString();
        }
    }

    public static StorageInfo getStorageInfo(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 16397, new Class[]{String.class}, StorageInfo.class);
        if (result.isSupported) {
            return (StorageInfo) (result.result);
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        StorageInfo storageInfo = new StorageInfo();
        try {
            StatFs statFs = new StatFs(path);
            long blockSize;
            long totalBlocks;
            long availableBlocks;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    blockSize = statFs.getBlockSizeLong();
                    totalBlocks = statFs.getBlockCountLong();
                    availableBlocks = statFs.getAvailableBlocksLong();
                } catch (Throwable alastex) {
                    blockSize = statFs.getBlockSize();
                    totalBlocks = statFs.getBlockCount();
                    availableBlocks = statFs.getAvailableBlocks();
                }
            } else {
                blockSize = statFs.getBlockSize();
                totalBlocks = statFs.getBlockCount();
                availableBlocks = statFs.getAvailableBlocks();
            }
            storageInfo.path = path;
            storageInfo.totalBytes = totalBlocks * blockSize;
            storageInfo.availableBytes = availableBlocks * blockSize;
        } catch (Throwable thr) {
        }
        return storageInfo;
    }

    public static List<StorageInfo> getStorageInfos(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16398, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) (result.result);
        }
        List<StorageInfo> results = new ArrayList<StorageInfo>(3);
        StorageInfo systemStorageInfo = null;
        StorageInfo internalStorageInfo = null;
        StorageInfo externalStorageInfo = null;
        String systemInternalStoragePath = null;
        String secondaryStoragePath = null;
        java.util.List<String> paths = CacheCleaner.getStoragePaths(context);
        if (paths == null) {
            return results;
        }
        String primaryStoragePath = Environment.getExternalStorageDirectory().getPath();
        boolean isPrimaryStorageRemovable = false;
        try {
            Method getExternalStorageIsRemovableMethod = Environment.class.getMethod("isExternalStorageRemovable");
            isPrimaryStorageRemovable = (Boolean) getExternalStorageIsRemovableMethod.invoke(Environment.class);
        } catch (Exception e) {
        }
        if (paths.size() >= 2) {
            systemInternalStoragePath = paths.get(0);
            secondaryStoragePath = paths.get(1);
            // If the first path is the primary storage and it is removable,
            // it is the external storage, so swap the two paths.
            if (primaryStoragePath.equals(systemInternalStoragePath)
                    && isPrimaryStorageRemovable) {
                String tempPath = systemInternalStoragePath;
                systemInternalStoragePath = secondaryStoragePath;
                secondaryStoragePath = tempPath;
            }
        } else if (paths.size() == 1) {
            systemInternalStoragePath = paths.get(0);
            // If the primary storage is removable, then we know it's the
            // external storage
            if (isPrimaryStorageRemovable) {
                secondaryStoragePath = systemInternalStoragePath;
                systemInternalStoragePath = null;
            }
        }
        String dataDir = Environment.getDataDirectory().getPath();
        systemStorageInfo = getStorageInfo(dataDir);
        systemStorageInfo.type = StorageInfo.StorageType.SYSTEM;
        if (!TextUtils.isEmpty(systemInternalStoragePath)) {
            internalStorageInfo = getStorageInfo(systemInternalStoragePath);
            internalStorageInfo.type = StorageInfo.StorageType.INTERNAL;
        }
        if (!TextUtils.isEmpty(secondaryStoragePath)) {
            externalStorageInfo = getStorageInfo(secondaryStoragePath);
            externalStorageInfo.type = StorageInfo.StorageType.EXTERNAL;
        }
        if (systemStorageInfo != null) {
            results.add(systemStorageInfo);
        }
        if (internalStorageInfo != null) {
            results.add(internalStorageInfo);
        }
        if (externalStorageInfo != null) {
            results.add(externalStorageInfo);
        }
        return results;
    }

    public static long getDataTotalSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 16400, new Class[]{}, long.class);
        if (result.isSupported) {
            return (long) (result.result);
        }
        long blockSize = 0;
        long totalBlocks = 0;
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                try {
                    blockSize = stat.getBlockSizeLong();
                    totalBlocks = stat.getBlockCountLong();
                } catch (Throwable alastex) {
                    blockSize = stat.getBlockSize();
                    totalBlocks = stat.getBlockCount();
                }
            } else {
                blockSize = stat.getBlockSize();
                totalBlocks = stat.getBlockCount();
            }
        } catch (Throwable thr) {
        }
        return (totalBlocks * blockSize);
    }
}
