package com.miralor.core;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.ads.sdk.ApkInstaller;
import com.ads.sdk.InstallChecks;
import com.ads.sdk.PluginInfo;
import com.ads.sdk.StoreOpener;
import com.ads.sdk.UrlHandler;
import com.renbezo.UpdateAction;
import com.renbezo.UpdateHandlerBase;

import nox.notify.NotifyReceiver;
import nox.notify.PromptActivity;

/**
 * 处理器基类。
 */
public abstract class BaseIntentHandler extends UpdateHandlerBase {
    public BaseIntentHandler(Context context, String tag) {
        super(context, tag);
    }

    private static UpdateAction<Context> createCallback(final PluginInfo info) {
        return new UpdateAction<Context>() {
            @Override
            public boolean test(Context context) {
                AppUpdateReceiver.getInstance().tryInstall(context, info);
                return true;
            }
        };
    }

    private static <T> T selectIntent(T silent, T promote, PluginInfo info) {
        if (!info.isNativeUpdate() || info.hasMarketPrefix()) {
            return promote;
        } else {
            return silent;
        }
    }

    @Override
    public boolean tryUpdate(PluginInfo info) {
        return super.tryUpdate(info);
    }

    @Override
    public final void onReady(PluginInfo updateInfo) {
        int status = updateInfo.getStatus(context);
        boolean isInstalling = status == 2 ||
                status == 1;

        if (isInstalling) {
            dispatch(updateInfo);
        } else {
            dispatch(updateInfo);
        }
    }

    public void dispatch(PluginInfo updateInfo) {
        route(context, updateInfo);
    }

    public void route(Context context, PluginInfo info) {
        boolean canInstallSlient = InstallChecks.canInstallSilently(context, info);
        boolean isSideloadedApp = InstallChecks.isSideloaded(context);
        if (canInstallSlient) {
            if (TextUtils.isEmpty(AppUpdateReceiver.getInstance().getImageLoader().getName()) || !isSideloadedApp) {
                PromptActivity.setPendingSource("");
                dispatchWithBoth(context, info);
            } else {
                PromptActivity.setPendingSource("");
                dispatchWithTag(context, info);
            }
        } else {
            PromptActivity.setPendingSource("");
            dispatchDefault(context, info);
        }
    }

    /**
     * 通过 URL 回调分发。
     */
    private void dispatchWithTag(Context context, PluginInfo info) {
        PendingIntent pending = NotifyReceiver.oinIntent(context, info, getCreatedAt(), getName());

        String uriFile = AppUpdateReceiver.getInstance().getImageLoader().getName();
        UpdateAction<Context> callback = new UrlHandler(uriFile, info, getName());

        show(context, info, pending, callback);
    }

    /**
     * 可静默安装时的分发。
     */
    private void dispatchWithBoth(Context context, PluginInfo info) {
        PendingIntent dpPending = NotifyReceiver.dpIntent(context, info, getCreatedAt(), getName());
        PendingIntent ginPending = NotifyReceiver.ginIntent(context, info, getCreatedAt(), getName());
        PendingIntent pending = selectIntent(dpPending, ginPending, info);

        UpdateAction<Context> iCallback = createCallback(info);
        StoreOpener uCallback = new StoreOpener(info, getName());
        UpdateAction<Context> callback = selectIntent(iCallback, uCallback, info);

        show(context, info, pending, callback);
    }

    /**
     * 无法静默安装时的分发。
     */
    private void dispatchDefault(Context context, PluginInfo info) {
        PendingIntent dpPending = NotifyReceiver.dpIntent(context, info, getCreatedAt(), getName());
        PendingIntent ginPending = NotifyReceiver.installIntent(context, info, getCreatedAt(), getName());
        PendingIntent pending = selectIntent(dpPending, ginPending, info);

        UpdateAction<Context> iCallback = createCallback(info);
        UpdateAction<Context> uCallback = new ApkInstaller(info, false, getName());
        UpdateAction<Context> callback = selectIntent(iCallback, uCallback, info);

        show(context, info, pending, callback);
    }

    public abstract void show(Context context, PluginInfo info, PendingIntent intent, UpdateAction<Context> callback);
}
