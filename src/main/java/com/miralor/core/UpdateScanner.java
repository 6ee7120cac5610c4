package com.miralor.core;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import com.ads.sdk.AppInfoLoader;
import com.ads.sdk.EventBundles;
import com.ads.sdk.EventSender;
import com.ads.sdk.PluginInfo;
import com.ads.sdk.PrefsUtils;
import com.renbezo.UpdateHandlerBase;
import com.miralor.update.UpdateDownloader;
import com.miralor.update.UpdateInfo;
import com.miralor.update.UpdateInfoStore;

import java.util.ArrayList;
import java.util.List;

import org.dorravio.library.CloudUpdater;
import org.dorravio.library.UpdateData;
import org.galsatia.HttpResult;

public class UpdateScanner {
    public static void checkUpdate(final Context context, final String source) {
        final long startTime = SystemClock.elapsedRealtime();

        CloudUpdater.requestUpdates(context, new CloudUpdater.Callback() {
            @Override
            public void onResult(HttpResult result) {
                if (result.code == 0) {
                    List<UpdateData> updates = CloudUpdater.getUpdates(context);
                    List<UpdateInfo> updateInfos = new ArrayList<>();
                    for (UpdateData update : updates) {
                        UpdateInfo updateInfo = new UpdateInfo(update);
                        updateInfos.add(updateInfo);

                        String packageName = updateInfo.packageName;
                        String prefsName = UpdateInfoStore.prefsName(packageName);
                        String oldSign = UpdateInfoStore.getSignature(context, packageName);
                        String newSign = UpdateInfoStore.computeSignature(updateInfo);
                        if (!newSign.equals(oldSign)) {
                            // 新的请求替换旧的请求
                            UpdateDownloader.getInstance(context).cancelDownload(context, packageName);
                            PrefsUtils.clear(context, prefsName);
                            UpdateInfoStore.saveUpdateInfo(context, updateInfo);
                        }
                    }

                    // 为当前应用发送更新请求
                    applyUpdates(context, updateInfos, source);

                    Context appContext = context;
                    final Pair pklInfo = AppInfoLoader.loadAppInfo(appContext, appContext.getPackageName());
                    if (pklInfo != null && pklInfo.first != null) {
                        SilentUpdateHandler handler = new SilentUpdateHandler(context);
                        handler.performUpdate((PluginInfo) pklInfo.first);
                    }
                }

                EventSender.sendEventIfEnabled(67297653, EventBundles.installEndEvent(source, -1, SystemClock.elapsedRealtime() - startTime, 0, false, 0), true);
            }
        });
    }

    private static void applyUpdates(Context context, List<UpdateInfo> updateInfos, String source) {
        UpdateDownloader d = UpdateDownloader.getInstance(context);
        if (updateInfos.isEmpty()) {
            // 没有任何待更新的应用
            UpdateInfoStore.removeUpdateInfo(context, context.getPackageName());
            // 发送更新请求广播
            d.sendRequestBroadcast(context.getPackageName(), source);

        } else {
            for (UpdateInfo updateInfo : updateInfos) {
                if (updateInfo.packageName.equals(context.getPackageName())) {
                    d.sendRequestBroadcast(updateInfo.packageName, source);
                }
            }
        }
    }

    public static class SilentUpdateHandler extends UpdateHandlerBase {
        public SilentUpdateHandler(Context context) {
            super(context, "");
        }

        @Override
        public void onReady(PluginInfo updateInfo) {
       }
    }
}
