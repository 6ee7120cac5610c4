package com.zenlenix.utils;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the storage volumes that are currently mounted, with the primary external storage first
 * when it is available.
 */
public class StorageVolumeUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class VolumeInfo {
        public int type = -1;
        public String path;
        public StorageUtils.StorageInfo stat = null;
    }

    /**
     * Never returns null. The result is empty when neither source yields a volume.
     */
    public static List<VolumeInfo> getStorageVolumes(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36319, new Class[]{Context.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<VolumeInfo> mounted = getMountedVolumes(context);
        VolumeInfo vlm0 = getExternalVolume(context);
        List<VolumeInfo> vlms = new ArrayList<>();
        // If either source is missing or empty, whatever is present is returned as it is, with no
        // de-duplication needed.
        if (vlm0 == null || mounted == null || mounted.isEmpty()) {
            if (vlm0 != null) {
                vlms.add(vlm0);
            }
            if (mounted != null && !mounted.isEmpty()) {
                vlms.addAll(mounted);
            }
            return vlms;
        }
        vlms.add(vlm0);
        // The primary volume and the mounted list both hold canonical, slash-terminated paths. A
        // plain string comparison therefore drops the duplicate entry for the primary volume,
        // which would otherwise appear twice.
        for (VolumeInfo vlm : mounted) {
            if (!vlm.path.equals(vlm0.path)) {
                vlms.add(vlm);
            }
        }
        return vlms;
    }

    /**
     * Set once, after the first lookup attempt, whether or not it succeeded. A failed lookup
     * leaves the Method fields null and is never retried.
     */
    private static boolean reflectionInitialized = false;
    private static Method volumeListMethod;
    private static Method volumePathsMethod;
    private static Method volumeStateMethod;

    /**
     * Returns null when the context, StorageManager, reflection or path query is unavailable.
     * Otherwise it returns a possibly empty list of type-2 volumes.
     */
    public static List<VolumeInfo> getMountedVolumes(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36320, new Class[]{Context.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        if (context == null) {
            return null;
        }
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        if (manager == null) {
            return null;
        }
        // Hidden StorageManager methods are looked up once via reflection
        synchronized (StorageVolumeUtil.class) {
            if (!reflectionInitialized) {
                try {
                    volumeListMethod = manager.getClass().getMethod("getVolumeList");
                    volumeListMethod.setAccessible(true);
                    volumePathsMethod = manager.getClass().getMethod("getVolumePaths");
                    volumePathsMethod.setAccessible(true);
                    volumeStateMethod = manager.getClass().getMethod("getVolumeState", String.class);
                    volumeStateMethod.setAccessible(true);
                } catch (Exception e) {
                }
                reflectionInitialized = true;
            }
        }
        // The list method is never used here. Only the path and state methods are required.
        if (volumePathsMethod == null) {
            return null;
        }
        String[] result = null;
        try {
            result = (String[]) volumePathsMethod.invoke(manager);
        } catch (Exception e) {
        }
        if (result != null) {
            for (int i = 0; i < result.length; i++) {
            }
            // Paths cannot be filtered without the state method, so this yields null rather than
            // an unfiltered list.
            if (volumeStateMethod == null) {
                return null;
            }
            List<VolumeInfo> mounted = new ArrayList<>();
            for (int i = 0; i < result.length; i++) {
                String path = result[i];
                if (!TextUtils.isEmpty(path)) {
                    // A failure on one path skips only that path. Later paths are still examined.
                    try {
                        String state = (String) volumeStateMethod.invoke(manager, path);
                        if ("mounted".equals(state)) {
                            VolumeInfo vinfo = new VolumeInfo();
                            vinfo.type = 2;
                            vinfo.path = path;
                            // A path is kept only if it exists and canonicalises. Its stored path
                            // is the canonical form with a trailing slash, so it can be matched
                            // against the primary volume.
                            String canonicalPath = PathUtil.resolveCanonicalPath(vinfo.path);
                            if (!TextUtils.isEmpty(canonicalPath)) {
                                String slashedPath = PathUtil.appendSlash(canonicalPath);
                                if (!TextUtils.isEmpty(slashedPath)) {
                                    vinfo.path = slashedPath;
                                    vinfo.stat = StorageUtils.getStorageInfo(vinfo.path);
                                    mounted.add(vinfo);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return mounted;
        }
        return null;
    }

    /**
     * Returns a type-1 volume for primary external storage, or null unless it is mounted and its
     * path canonicalises.
     */
    public static VolumeInfo getExternalVolume(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36321, new Class[]{Context.class}, VolumeInfo.class);
        if (result.isSupported) {
            return (VolumeInfo) result.result;
        }
        File sdcard = Environment.getExternalStorageDirectory();
        if (sdcard != null) {
            String state = Environment.getExternalStorageState();
            if ("mounted".equals(state)) {
                VolumeInfo mounted = new VolumeInfo();
                mounted.path = sdcard.getAbsolutePath();
                mounted.type = 1;
                String path = PathUtil.resolveCanonicalPath(mounted.path);
                if (!TextUtils.isEmpty(path)) {
                    String slashedPath = PathUtil.appendSlash(path);
                    if (!TextUtils.isEmpty(slashedPath)) {
                        mounted.path = slashedPath;
                        mounted.stat = StorageUtils.getStorageInfo(mounted.path);
                        return mounted;
                    }
                }
            }
            return null;
        }
        return null;
    }
}
