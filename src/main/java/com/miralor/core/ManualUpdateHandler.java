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
    public boolean shouldPrompt(PluginInfo info) {
        boolean shouldPrompt = super.shouldPrompt(info);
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
    public void onShow(PluginInfo info) {
        PromptActivity.launch(context, info, getTag());
    }
}
