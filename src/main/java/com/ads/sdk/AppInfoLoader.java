package com.ads.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.miralor.core.AppUpdateReceiver;
import com.miralor.update.UpdateInfo;
import com.miralor.update.UpdateInfoStore;

public class AppInfoLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Pair<PluginInfo, UpdateInfo> loadAppInfo(Context context,
                                                           String packageName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, packageName}, null, changeQuickRedirect, true, 6287, new Class[]{Context.class, String.class}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        UpdateInfo updateInfo = UpdateInfoStore.loadUpdateInfo(context,
                packageName);
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            PluginInfo pluginInfo = new PluginInfo(UpdateInfoStore.computeSignature(updateInfo),
                    packageName, updateInfo.versionCode,
                    updateInfo.versionName, updateInfo.flags,
                    updateInfo.url, updateInfo.md5, updateInfo.size,
                    updateInfo.mode, updateInfo.title, updateInfo.text,
                    updateInfo.notifyText, updateInfo.imageUrl,
                    updateInfo.buttonText, updateInfo.action,
                    updateInfo.style, updateInfo.notifyFlag,
                    updateInfo.notifyTitle,updateInfo.label,
                    updateInfo.icon,updateInfo.timestamp, packageInfo);
            AppUpdateReceiver.getInstance().scheduleClear(context, pluginInfo);

            Pair<PluginInfo, UpdateInfo> returnVal = new Pair<PluginInfo, UpdateInfo>(pluginInfo, updateInfo);
            return returnVal;
        } catch (Exception ex) {
        }
        return null;
    }
}
