package com.miletix.filesgo.scene.wechat;

import android.content.Intent;

import com.ads.sdk.AppContext;
import com.ads.sdk.BoostIntentHelper;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.SceneConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * WeChat文件垃圾场景
 *
 */
public class WechatSceneItem implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same key as WechatSceneActivity.getSceneId.
     */
    @Override
    public String getTitle() {
        return "wechat";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public String getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44612, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return AppContext.getAppContext().getString(R.string.string_we_chat_files);
    }

    /**
     * The scene is enabled only when the WeChat junk size, in truncated whole megabytes, reaches
     * the configured threshold; for example, 10.9 MB counts as 10.
     */
    @Override
    public boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44613, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        boolean isEnabled = false;
        if (BoostIntentHelper.getWechatRubbishSize() / 1024 / 1024 >= SceneConfig.getWechatRubbish()) {
            isEnabled = true;
        }
        return isEnabled;
    }

    @Override
    public void onDismiss() {

    }

    /**
     * triggerType is ignored; every trigger opens the same dialog, using the application context.
     */
    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44614, new Class[]{TriggerType.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }

        return WechatSceneActivity.companion.createIntent(AppContext.getAppContext());
    }
}
