package com.ads.sdk;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists mounted storage volumes with their capacity; paths are canonical and end in a slash so
 * they can be compared as strings.
 */
public class StorageVolumeUtils {

    public static class VolumeInfo {
        public String path = null;
        public int state = -1;
        public StorageSizeUtils.StorageInfo storageInfo = null;
    }

    /**
     *
     * 枚举所有已挂载存储卷,主外部存储排在最前
     * @param context
     * @return
     */

    public static List<VolumeInfo> getAllStorageVolumes(Context context) {

        List<VolumeInfo> ret = null;

        List<VolumeInfo> volList = getMountedVolumes(context);
        VolumeInfo extVol = getExternalStorage(context);   //有的手机没有SDCARD卡

        ret = new ArrayList<>();
        // 把主存储卷放到返回结果的最前面
        //尽量不改变后续volList顺序；
        if (extVol == null || volList == null || volList.isEmpty()) {
            if (extVol != null) {
                ret.add(extVol);
            }
            if (volList != null && !volList.isEmpty()) {
                ret.addAll(volList);
            }
        } else {
            ret.add(extVol);
            for (VolumeInfo vi : volList) {
                // The primary volume is dropped from the reflected list by exact path match. This
                // relies on both paths having been canonicalised and given a trailing slash the
                // same way.
                if (!vi.path.equals(extVol.path)) {
                    ret.add(vi);
                }
            }
        }

        return ret;
    }

    public static Method getVolumeListMethod = null;//getVolumeList
    public static Method getVolumePathsMethod = null;//getVolumePaths
    public static Method getVolumeStateMethod = null;//getVolumeState
    public static boolean reflectionReady = false;

    /**
     *
     *@return 已挂载存储卷
     * 从StorageManager中取值
     */

    public static List<VolumeInfo> getMountedVolumes(Context context) {
        List<VolumeInfo> results = null;

        if (context == null) {
            return null;
        }

        //系统内部针对存储设备的manager
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (sm == null) {
            return null;
        }

        // 保护 reflectionReady

        synchronized (StorageVolumeUtils.class) {
            // Lookup is attempted only once per process; if it failed, the fields stay null and
            // later calls return null without retrying.
            if (!reflectionReady) {
                try {
                    getVolumeListMethod = sm.getClass().getMethod("getVolumeList");
                    getVolumeListMethod.setAccessible(true);
                    getVolumePathsMethod = sm.getClass().getMethod("getVolumePaths");
                    getVolumePathsMethod.setAccessible(true);
                    getVolumeStateMethod = sm.getClass().getMethod("getVolumeState", String.class);
                    getVolumeStateMethod.setAccessible(true);
                } catch (Exception e) {
                }
                reflectionReady = true;
            }
        }

        // A null result means the volume list could not be read; an empty list means there are no
        // mounted volumes.
        if (getVolumePathsMethod == null) {
            return null;
        }

        String[] paths = null;

        try {
            paths = (String[]) getVolumePathsMethod.invoke(sm);   //调用getVolumePaths获取paths
        } catch (Exception e) {
        }

        // results is still null here, so a failed invoke also returns null.
        if (paths == null) {
            return results;
        }

        for (int i = 0; i < paths.length; i++) {

        }

        // 获取到卷状态
        if (getVolumeStateMethod == null) {
            return null;
        }

        results = new ArrayList<>();
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];

            if (TextUtils.isEmpty(path)) {
                continue;
            }

            try {
                // Only volumes reporting MEDIA_MOUNTED are kept. A failure on one path skips that
                // path only.
                String state = (String) getVolumeStateMethod.invoke(sm, path);  //调用getVolumeState

                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    VolumeInfo vi = new VolumeInfo();
                    // State 2 marks a volume found through StorageManager; 1 marks the primary
                    // external storage.
                    vi.state = 2;   // 通过StorageManager枚举到的卷
                    vi.path = path;
                    vi.path = PathUtils.getCanonicalPath(vi.path);
                    if (TextUtils.isEmpty(vi.path)) {
                        continue;
                    }
                    vi.path = PathUtils.addTrailingSlash(vi.path);
                    if (TextUtils.isEmpty(vi.path)) {
                        continue;
                    }
                    // StatFs may throw on an unreadable path; the surrounding catch then drops the
                    // volume.
                    vi.storageInfo = StorageSizeUtils.getStorageInfo(vi.path);
                    results.add(vi);
                }
            } catch (Exception e) {

            }
        }

        return results;
    }

    /**
     *
     * @param context 返回外置存储卷对象或null(设备并未装有SDCARD);外置存储卷是否存储在SDCARD将由系统的具体实现决定
     * @return
     */
    public static VolumeInfo getExternalStorage(Context context) {

        // Any failure, including in StatFs, yields null rather than a partial result.
        try {
            File dirFile = Environment.getExternalStorageDirectory();
            if (dirFile == null) {
                return null;
            }

            String state = Environment.getExternalStorageState();
            // Storage that is mounted read-only does not count as mounted, so null is returned.
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                // 外部存储已挂载

                VolumeInfo ret = new VolumeInfo();

                ret.path = dirFile.getAbsolutePath();
                ret.state = 1;   // 主外部存储
                ret.path = PathUtils.getCanonicalPath(ret.path);
                if (TextUtils.isEmpty(ret.path)) {
                    return null;
                }
                ret.path = PathUtils.addTrailingSlash(ret.path);
                if (TextUtils.isEmpty(ret.path)) {
                    return null;
                }
                ret.storageInfo = StorageSizeUtils.getStorageInfo(ret.path);

                return ret;
            }

        } catch (Throwable t) {
            t.printStackTrace();

            return null;
        }

        return null;
    }

}
