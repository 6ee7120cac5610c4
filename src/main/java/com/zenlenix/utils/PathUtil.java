package com.zenlenix.utils;

import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class PathUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for empty input, a path that does not exist, or a canonicalisation error.
     */
    public static String resolveCanonicalPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 36181, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            try {
                return file.getCanonicalPath();
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * A slash is added only to existing directories that lack one. Files, missing paths and "/"
     * come back unchanged, and empty input gives null.
     */
    public static String appendSlash(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 36183, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            if ("/".equals(path)) {
                return path;
            } else if (!new File(path).isDirectory() || path.endsWith("/")) {
                return path;
            } else {
                return path + "/";
            }
        }
    }

    public static String getFileName(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 36185, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(path)) {
            return path;
        } else {
            // 47 is '/'. A slash at index 0 or no slash returns the whole path. For example, "/a"
            // stays "/a", and "x/y/" stays "x/y/" because nothing follows the slash.
            int slashIndex = path.lastIndexOf(47);
            if (slashIndex <= 0) {
                return path;
            }
            return slashIndex + 1 >= path.length() ? path : path.substring(slashIndex + 1);
        }
    }

    public static String getParentLastSegment(String file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 36186, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(file)) {
            return "";
        } else {
            // The result keeps the leading slash. For example, "/sdcard/DCIM/a.jpg" gives "/DCIM".
            String parent = new File(file).getParent();
            if (parent == null) {
                return "";
            }
            return parent.substring(parent.lastIndexOf(47));
        }
    }

    public static String getParentName(String file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 36188, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(file)) {
            return "";
        }
        // Same as above but without the slash. For example, "/sdcard/DCIM/a.jpg" gives "DCIM".
        String parent = new File(file).getParent();
        if (parent == null) {
            return "";
        }
        return parent.substring(parent.lastIndexOf(47) + 1);
    }

    public static String getExtension(String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, null, changeQuickRedirect, true, 36190, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (filename == null) {
            return null;
        } else {
            // 46 is '.'. A name without a dot is returned whole, so "README" gives "README" and
            // "a.tar.gz" gives "gz".
            int dot = filename.lastIndexOf(46);
            if (dot != -1) {
                return filename.substring(dot + 1);
            }
            return filename;
        }
    }

    /**
     * Returns 0 below API 26 or on any error, so callers cannot tell "unknown" from an empty
     * device.
     */
    public static final long getTotalStorageBytes(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36193, new Class[]{Context.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return context.getSystemService(StorageStatsManager.class).getTotalBytes(StorageManager.UUID_DEFAULT);
            }
            return 0;
        } catch (Throwable th) {
            return 0;
        }
    }

    /**
     * Returns the smallest power of two that is at least x, and 1 for x of 1 or less. T runs from
     * 1 to 512, then rev is multiplied by 1024 and T restarts. For example, x=600 steps through
     * 512 and then returns 1024*1=1024.
     */
    public static final long roundUpToPowerOfTwo(long x) {
        long T = 1;
        long rev = 1;
        while (true) {
            long powrev = T * rev;
            if (powrev >= x) {
                return powrev;
            }
            long doubled = T + T;
            T = doubled;
            if (doubled > 512) {
                rev <<= 10;
                T = 1;
            }
        }
    }
}
