package com.miralor.core;

import android.content.Context;

import com.ads.sdk.PluginInfo;
import com.ads.sdk.UpdateToasts;
import com.renbezo.UpdateHandlerBase;
import com.miralor.update.UpdateInfoStore;

import nox.notify.PromptActivity;

/**
 * 手动更新处理器。
 */
public class ManualUpdateHandler extends UpdateHandlerBase {
    public ManualUpdateHandler(Context context) {
        super(context, "manual");
    }

    @Override
    public boolean tryUpdate(PluginInfo info) {
        boolean shouldPrompt = super.tryUpdate(info);
        if (! shouldPrompt) {
            if (info != null && !info.hasDirectPrefix()) {
                // 删除更新信息
                UpdateInfoStore.removeUpdateInfo(context, info.packageName);
            }
            UpdateToasts.showNoUpdateToast(context, info);
        }
        return shouldPrompt;
    }

    @Override
    public void onReady(PluginInfo info) {
        PromptActivity.launch(context, info, getName());
    }
}
