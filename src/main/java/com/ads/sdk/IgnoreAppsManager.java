package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Caches the ignore list from a versioned config file; every access is synchronized on the class.
 */
public class IgnoreAppsManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 stays until a file has been parsed; it is passed to the version check on reload.
     */
    private static int cacheVersion = -1;
    private static final String APPS_IGNORE = "notifclean_ignore_apps";
    private static final String APPS_IGNORE_FILE_NAME = APPS_IGNORE + ".dat";

    private static HashMap<String, List<String>> ignoreAppsCache;

    /**
     * 判断指定应用是否被忽略
     *
     * @param context     Context
     * @param packageName 目标应用包名
     * @return true if 目标应用被忽略
     */
    public synchronized static boolean isAppIgnored(Context context, String packageName) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 38436, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        List<String> notifyCleanIgnoreAppsList = getIgnoreApps(context);
        return (null != notifyCleanIgnoreAppsList && notifyCleanIgnoreAppsList.contains(packageName));
    }

    /**
     * 获取缓存中的忽略应用列表
     *
     * @param context Context
     * @return List<String> 忽略应用的包名列表
     */
    public synchronized static List<String> getIgnoreApps(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38437, new Class[]{Context.class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List<String>) patchProxyResult.result;
        }
        // The cache is only built when it is empty; this path does not check versions, unlike
        // loadIgnoreApps.
        if (null == ignoreAppsCache || ignoreAppsCache.isEmpty()) {
            ignoreAppsCache = loadIgnoreApps(context);
        }

        // The map always holds this key after loading, so the result is non-null unless a patch
        // changed it.
        return ignoreAppsCache.get(APPS_IGNORE);
    }

    /**
     * 加载忽略应用列表，缓存为空或配置文件版本变化时重新读取并写入缓存
     *
     * @param context Context
     * @return 缓存中的忽略应用列表
     */
    public synchronized static HashMap<String, List<String>> loadIgnoreApps(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38438, new Class[]{Context.class}, HashMap.class);
        if (patchProxyResult.isSupported) {
            return (HashMap<String, List<String>>) patchProxyResult.result;
        }
        // 在内存中没有找到
        if (null == ignoreAppsCache || ignoreAppsCache.isEmpty()) {
            ignoreAppsCache = readIgnoreAppsFromFile(context);
        } else if (VersionedFileCache.isVersionOutdated(context, APPS_IGNORE_FILE_NAME, cacheVersion)) {
            ignoreAppsCache = readIgnoreAppsFromFile(context);
        }
        return ignoreAppsCache;
    }

    /**
     * 读取配置文件中的忽略应用列表然后返回，列表中始终包含自身包名
     *
     * @param context Context
     * @return 读取到的忽略应用列表
     */
    public synchronized static HashMap<String, List<String>> readIgnoreAppsFromFile(Context context) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38439, new Class[]{Context.class}, HashMap.class);
        if (patchProxyResult.isSupported) {
            return (HashMap<String, List<String>>) patchProxyResult.result;
        }
        HashMap<String, List<String>> result = new HashMap<String, List<String>>();
        List<String> ighoreApps = new ArrayList<String>();
        // 首先将自身包名加入忽略列表
        ighoreApps.add(context.getPackageName());
        result.put(APPS_IGNORE, ighoreApps);

        // 尝试从配置文件中读取
        String filesContents;
        try {
            filesContents = VersionedFileCache.getConfig(context, APPS_IGNORE_FILE_NAME);
            if (filesContents == null) {
                // With no config file, the version stays unchanged, so an outdated check can
                // trigger reloads again later.
                return result;
            }
            JSONObject files = new JSONObject(filesContents);

            // 获取notifclean_ignore_apps里的应用列表，并加入到忽略列表中
            parseIgnoreList(files, APPS_IGNORE, ighoreApps);
            // The version is saved only after a successful parse; a parse failure keeps the
            // previous version.
            cacheVersion = VersionedFileCache.getStoredVersion(context, APPS_IGNORE_FILE_NAME);
        } catch (Exception e) {
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * 将JSON中指定key下的应用包名加入ignories
     */
    private static void parseIgnoreList(JSONObject networkFiles, String moudleModick, List<String> ignories) throws Exception {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{networkFiles, moudleModick, ignories}, null, changeQuickRedirect, true, 38440, new Class[]{JSONObject.class, String.class, List.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A missing key adds nothing; duplicates in the array are added as they appear.
        if (networkFiles.has(moudleModick)) {

            JSONArray ighoreAppsJsonArray = networkFiles.getJSONArray(moudleModick);

            if (null != ighoreAppsJsonArray) {
                for (int i = 0; i < ighoreAppsJsonArray.length(); i++) {
                    String packageName = ighoreAppsJsonArray.getString(i);
                    ignories.add(packageName);
                }
            }
        }
    }
}
