package com.ads.sdk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

// 文件路径相关工具类
public class PathUtils {
    /**
     * Hot-patch hook; every method below first offers its call to PatchProxy and returns the
     * patched result when isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for empty input, a path that does not exist, or when resolution throws.
     */
    public static String getCanonicalPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 4784,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty treats null and "" alike, so both return null here.
        if (TextUtils.isEmpty(path))
            return null;

        File f = new File(path);
        // The existence check runs first, so a path to a missing file never resolves even if its
        // parent directories exist.
        if (!f.exists())
            return null;

        try {
            return f.getCanonicalPath();
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * 比较两个路径是否指向同一个路径
     */
    public static boolean isSamePath(String path1, String path2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path1, path2}, null, changeQuickRedirect, true, 4785,
                new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(path1) || TextUtils.isEmpty(path2)) {
            return false;
        }
        // Exact string equality short-circuits before touching the file system, so two equal
        // strings match even when the file is missing.
        if (path1.equals(path2)) {
            return true;
        }

        String canPath1 = getCanonicalPath(path1);
        String canPath2 = getCanonicalPath(path2);

        // Both paths must exist for a canonical match; a missing file on either side gives false.
        if (!TextUtils.isEmpty(canPath1) && !TextUtils.isEmpty(canPath2)
                && canPath1.equals(canPath2)) {
            return true;
        }

        return false;
    }

    /**
     * 把目录路径转换成以"/"结尾的路径
     */
    public static String addTrailingSlash(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 4786,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(path))
            return null;

        // The root "/" already ends with a slash and is returned unchanged.
        if ("/".equals(path))
            return path;

        File f = new File(path);

        // A slash is added only for an existing directory; a file or a missing path comes back
        // untouched.
        if (f.isDirectory()) {
            if (!path.endsWith("/")) {
                path += "/";
            }
        }

        return path;
    }

    /**
     * 连接两段路径
     */
    public static String joinPath(String u, String v) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{u, v}, null, changeQuickRedirect, true, 4787,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Either part empty or null gives null, not the other part.
        if (TextUtils.isEmpty(u) || TextUtils.isEmpty(v))
            return null;

        if (!u.endsWith("/"))
            u += "/";

        // Only one leading slash is stripped, so "//x" joined to "/a/" gives "/a//x".
        if (v.startsWith("/")) {
            v = v.substring(1);
        }

        // The trailing slash depends on the joined path being an existing directory.
        return addTrailingSlash(u + v);
    }

    /**
     * 取文件名
     */
    public static String getFileName(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 4788,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(path)) {
            return path;
        }

        int splitIndex = path.lastIndexOf('/');
        // A slash at index 0, as in "/a", or no slash at all, returns the whole path.
        if (splitIndex <= 0) {
            return path;
        }
        // A path ending in "/" returns the whole path rather than an empty name.
        if (splitIndex + 1 >= path.length()) {
            return path;
        }

        return path.substring(splitIndex + 1);
    }

    /**
     * 取 rootPath 下的第一级目录名，取不到时返回 "SDCARD"
     */
    public static String getFirstSegment(String path, String rootPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, rootPath}, null, changeQuickRedirect, true, 4790,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Neither argument is null-checked; null throws. The prefix is cut by length only and is
        // not compared with rootPath.
        if (path.length() <= rootPath.length()) {
            return "SDCARD";
        }
        String newPath = path.substring(rootPath.length());
        int endSegIndex = newPath.indexOf('/');
        // With rootPath "/sdcard/" and path "/sdcard/DCIM/a.jpg", the segment is "DCIM"; a path
        // with no further slash gives "SDCARD".
        if (endSegIndex <= 0) {
            return "SDCARD";
        }
        return newPath.substring(0, endSegIndex);
    }

    /**
     * 获取父目录名
     */
    public static String getParentFolderName(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 4791,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        File file = new File(path);
        // getParent is null for a path without a parent, and the next line would then throw.
        String parentPath = file.getParent();
        return parentPath.substring(parentPath.lastIndexOf('/') + 1);
    }

    public static String getParentFolderName(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 4792,
                new Class[]{File.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String parentPath = file.getParent();
        return parentPath.substring(parentPath.lastIndexOf('/') + 1);
    }

    public static String getFileExtension(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 4794,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (path == null) {
            return null;
        }
        int lastIndex = path.lastIndexOf('.');
        // Without a dot the whole path is returned, not an empty extension; "a.tar.gz" gives "gz".
        return lastIndex == -1 ? path : path.substring(lastIndex + 1);
    }

}
