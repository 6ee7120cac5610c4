/*
 * Reads the TINKER_ID meta-data value from this app's own manifest and keeps it in a static field,
 * so later calls return the stored string without querying PackageManager again.
 */
package org.quabenia.wrapper.patch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 从manifest文件中获取tinkid
 */
public final class ManifestTinkerId {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static String tinkerId;

    /**
     * 从AndroidManifest.xml中获取tinkid
     *
     * @param context Context
     * @return tinkerId
     */
    public static String getTinkerId(Context context) {
        // Robust hook: when a patch has installed a redirect in changeQuickRedirect and it
        // supports this call, the redirect's result is returned instead of running the body below.
        PatchProxyResult result = PatchProxy
                .proxy(new Object[] {context}, null, changeQuickRedirect, true, 13370,
                        new Class[] {Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Only a non-null value is cached, so when the key is absent every call reads the manifest
        // again.
        if (tinkerId != null) {
            return tinkerId;
        }
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object tmp = appInfo.metaData.get("TINKER_ID");
            if (tmp != null) {
                tinkerId = String.valueOf(tmp);
            } else {
                tinkerId = null;
            }
            return tinkerId;
        } catch (Exception e) {
            Log.e("RobustWrapperWorker", "getManifestTinkerID exception:" + e.getMessage());
        }
        return null;
    }
}
