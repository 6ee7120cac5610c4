package com.miletix.filesgo.scene.video;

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
 * 短视频垃圾场景
 *
 */
public class ShortVideoSceneItem implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Same key as ShortVideoActivity.getSceneId.
     */
    @Override
    public String getTitle() {
        return "short_video";
    }

    @Override
    public String getButtonText() {
        return "";
    }

    @Override
    public String getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44529, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getAppContext().getString(R.string.string_short_video);
    }

    /**
     * The scene is offered only when the short video cache, in truncated whole megabytes, is at
     * least the configured threshold; a threshold of 0 always passes.
     */
    @Override
    public boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44530, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isEnabled = false;
        if (BoostIntentHelper.getShortVideoSize() / 1024 / 1024 >= SceneConfig.getShortVideoCacheCount()) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44531, new Class[]{TriggerType.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }

        return ShortVideoActivity.companion.createIntent(AppContext.getAppContext());
    }
}
