package com.ads.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScopedStorageUtils {
    /**
     * Filled once from the storage volume and reused; it stays "" while no volume is found.
     */
    public static String rootPath = "";
    public static String cachedRootPath;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getPathFromUri(Context context, Uri treeUri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, treeUri}, null, changeQuickRedirect, true,
                4834, new Class[]{Context.class, Uri.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (treeUri == null) {
            return null;
        }

        return resolveDataPath(context, treeUri.toString());
    }

    /**
     * 把 Android/data 目录的文档 Uri 字符串转换为路径，
     * 返回 {完整路径, 父目录名, 最后一级目录名}
     */
    public static String[] splitDataPath(Context context, String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true,
                4841, new Class[]{Context.class, String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        String firstpath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A";
        // Only the Android/data document prefix is stripped, and only "%2F" is decoded; other
        // escapes stay encoded.
        path = path.replace(firstpath, "");
        path = path.replace("%2F", "/");

        String result = "";
        String parent = "";
        String dir = "";
        // rootPath is not checked for a trailing slash before the concatenation below.
        if (TextUtils.isEmpty(rootPath)) {
            StorageVolumeUtils.VolumeInfo volumen = CacheCleaner.getStorageVolume(context);
            if (volumen != null) {
                rootPath = volumen.path;
            }
        }
        result = rootPath + path;

        String[] results = result.split("/");
        // With fewer than two segments, parent and dir stay "".
        if (results.length >= 2) {
            dir = results[results.length - 1];
            parent = results[results.length - 2];
        }

        return new String[]{result, parent, dir};
    }

    /**
     * Returns the text after the last "%2F", or the whole remainder when none exists.
     */
    public static String getLastSegment(Context context, String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true,
                4843, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String firstpath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A";
        path = path.replace(firstpath, "");
        String[] results = path.split("%2F");
        String lastSegment = "";
        if (results.length >= 1) {
            lastSegment = results[results.length - 1];
        }

        return lastSegment;
    }

    public static String resolveDataPath(final Context context, String treeUriStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, treeUriStr}, null, changeQuickRedirect, true,
                4835, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(treeUriStr)) {
            return null;
        }

        String firstpath = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A";
        // Only Uris under the primary volume's Android/data tree are resolved; others give null.
        if (!treeUriStr.startsWith(firstpath)) {
            return null;
        }

        treeUriStr = treeUriStr.replace(firstpath, "");
        treeUriStr = treeUriStr.replace("%2F", "/");
        if (TextUtils.isEmpty(rootPath)) {
            StorageVolumeUtils.VolumeInfo volumen = CacheCleaner.getStorageVolume(context);
            if (volumen != null) {
                rootPath = volumen.path;
            }
        }

        // A "…primary%3AAndroid%2Fdata%2Fcom.x" Uri gives rootPath + "Android/data/com.x".
        return rootPath + treeUriStr;
    }

}
