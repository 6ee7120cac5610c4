package com.ads.sdk;

import android.app.Activity;
import android.content.Context;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.cynorix.clean.files.rubbish.service.FileIndexScheduler;

import java.util.concurrent.Callable;

/**
 * Process-wide SDK state. init must run before ShortVideoScanner.addListener, which throws while
 * appContext is null.
 */
public class CleanSdkContext {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static Context appContext = null;
    public static String channel = null;
    public static int versionCode = 0;

    public static boolean initialized = false;

    public static Context getAppContext() {
        return appContext;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static void init(Context context, int versionCode, String channel) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(versionCode), channel}, null, changeQuickRedirect, true, 5866, new Class[]{Context.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first call takes effect; later versionCode and channel values are ignored.
        if (initialized)
            return;
        initialized = true;
        CleanSdkContext.channel = channel;
        // Only an Activity is swapped for its application context. Any other context is stored as
        // given.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        appContext = context;
        CleanSdkContext.versionCode = versionCode;
        CleanSdkCallbackHolder.setCallback(new CleanConfigProvider(context));

        CloudRuleUpdater.getInstance().requestRuleUpdate(true);
        CloudRuleUpdater.getInstance().requestDescUpdate(true);
        startCleanService(context.getApplicationContext());

        // Deletes the rule files and the cached root path on a background task, so init returns
        // before this finishes.
        Task.callInBackground(new Callable<Object>() {

            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5864, new Class[0], Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                org.dorravio.library.CloudFiles.delete(CloudConfig.RuleFiles.descFile);
                org.dorravio.library.CloudFiles.delete(CloudConfig.RuleFiles.ruleFile);
                String rootPath = ScopedStorageUtils.cachedRootPath;
                if (rootPath != null) {
                    JunkFileHelper.deleteByPath(rootPath);
                }
                return null;
            }
        });
    }

    public static void initVersion(Context context, int versionCode) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(versionCode)}, null, changeQuickRedirect, true, 5865, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same as init with no channel, so RemoteConfig takes hosts from fm_ru.prop.
        CleanSdkContext.init(context, versionCode, null);
    }

    public static void startCleanService(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5867, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The service starts only when FileIndexScheduler reports it enabled.
        if (!FileIndexScheduler.shouldIndex(context)) {
            return;
        }
        new FileIndexScheduler(context).startIndexing();
    }
}
