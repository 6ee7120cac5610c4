package com.ads.sdk;

import android.content.Context;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.util.TinkerLog;

public class TinkerInstallHelper {
    /**
     * Publishes the built instance as the shared one before install runs, so it is already
     * reachable through the shared accessor during install.
     */
    public static TinkerInstance buildInstaller(ApplicationLike appLike, LoadListener loadReporter, PatchListener patchReporter, PatchReceiver patchListener, Class<? extends AbstractResultService> upgradeResultService, PatchBase manager) {
        TinkerInstance.Builder builder = new TinkerInstance.Builder(appLike.getApplication());
        TinkerInstance tinker = builder.setTinkerFlags(appLike.getTinkerFlags())
                .setLoadListener(loadReporter)
                .setPatchReceiver(patchListener)
                .setPatchListener(patchReporter)
                .setLoadVerifyFlag(Boolean.valueOf(appLike.getTinkerLoadVerifyFlag()))
                .build();
        TinkerInstance.setInstance(tinker);
        tinker.install(appLike.getTinkerResultIntent(), upgradeResultService, manager);
        return tinker;
    }

    /**
     * Only logs. Nothing is installed from the path.
     */
    public static void installTinker(Context context, String path) {
        TinkerLog.e("Tinker.TinkerInstaller", "[-] Ignore this invocation since I'm no-op version.");
    }
}
