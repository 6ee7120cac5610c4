package com.ads.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.renbezo.UpdateAction;
import com.miralor.core.AppUpdateReceiver;
import com.miralor.update.UpdateDownloader;
import com.miralor.update.UpdateInfoStore;

import java.io.File;

/**
 * Picks a dialog factory for an update and attaches analytics-reporting callbacks to it.
 */
public class DialogHelper {

    private static DialogFactory buildDialogFactory(Activity activity, PluginInfo info,
                                                    boolean forceDownload) {
        DialogFactory factory;
        // The flag-512 path skips the platform factory entirely and always uses the alert dialog.
        if (info.isFlagSet512()) {
            factory = new AlertDialogFactory(!forceDownload, true);
        } else {
            AdPlatform imageLoader = AppUpdateReceiver.getInstance().getImageLoader();
            // forceDownload picks the overlay over the popup. The factory's skippable flag is its
            // inverse, so a forced dialog cannot be skipped.
            if (forceDownload) {
                factory = imageLoader.createOverlay(activity, info);
            } else {
                factory = imageLoader.createPopup(activity, info);
            }

            // 广告为空情况下
            if (factory == null) {
                // Fallback when the platform supplies no overlay or popup.
                factory = new ImageDialogFactory(!forceDownload, true);
            }
        }
        return factory;
    }

    /**
     * Shows an update dialog to the user.
     */
    public static Dialog showUpdateDialog(Activity activity, PluginInfo info, String source,
                                          UpdateAction<Context> positiveMatcher,
                                          UpdateAction<Context> negativeMatcher) {
        // 构建factory
        DialogFactory factory = buildDialogFactory(activity, info, true);
        // 绑定监听事件.并且初始化 构建建结果
        bindCallbacks(factory, activity, source, positiveMatcher, negativeMatcher, info);
        // Callbacks are bound before createDialog so they are already in place when the dialog is
        // built and shown.
        return factory.createDialog(activity, info);
    }

    private static void bindCallbacks(final DialogFactory factory, final Context context,
                                      final String source,
                                      final UpdateAction<Context> positiveMatcher,
                                      final UpdateAction<Context> cancelMatcher,
                                      final PluginInfo info) {
        // Captured once so that the show event and every click event report the same start time.
        final long startTime = factory.getStartTime();

        UpdateDownloader downloader = UpdateDownloader.getInstance(context);
        // 下载包是否保存到SD存储上
        final File file = downloader.getDownloadedFile(info.packageName);

        // Action labels the click event with the way the update will be delivered. The market-link
        // cases report marketUrl; the install cases report the local file path when the file
        // exists, else marketUrl.
        String url;
        String action;
        if (info.hasMarketPrefix()) {
            url = info.marketUrl;
            action = "gp";
        } else if (info.hasUrlPrefix()) {
            url = info.marketUrl;
            action = "webview";
        } else if (info.isNativeUpdate()) {
            url = info.marketUrl;
            action = "dp";
        } else if (info.isFlagSet1() || info.isFlagSet64()) {
            action = InstallChecker.canInstall(context) ? "install" : "non_install";
            url = file == null ? info.marketUrl : file.getAbsolutePath();
        } else {
            url = file == null ? info.marketUrl : file.getAbsolutePath();
            action = "unknown";
        }
        final String finalUrl = url;
        final String finalAction = action;

        UpdateAction<Context> showCallback = new UpdateAction<Context>() {
            @Override
            public boolean test(Context arg) {
                EventSender.sendEventIfEnabled(67305333,
                        EventBundles.showEvent(startTime, source, "dialog"), true);
                return true;
            }
        };
        UpdateAction<Context> positiveCallback = new UpdateAction<Context>() {
            @Override
            public boolean test(Context arg) {
                // The install time is recorded before the positive matcher runs, whether or not
                // that matcher succeeds.
                UpdateInfoStore.markInstallTime(arg, info.packageName);
                boolean success = positiveMatcher.test(arg);
                // 点击事件处理
                EventSender.sendEventIfEnabled(67305333,
                        EventBundles.clickEvent(startTime, source, finalAction, "dialog",
                                "install", success ? 1 : 0, finalUrl,
                                info.versionCode, info.packageName, info.getStatus(arg)),
                        true);
                return success;
            }
        };
        // The negative and neutral callbacks both call cancelMatcher and both log "cancel", so the
        // two cannot be told apart in the events.
        final UpdateAction<Context> negativeCallback = new UpdateAction<Context>() {
            @Override
            public boolean test(Context arg) {
                boolean success = cancelMatcher.test(arg);
                // 点击事件处理
                EventSender.sendEventIfEnabled(67305333,
                        EventBundles.clickEvent(startTime, source, finalAction, "dialog",
                                "cancel", success ? 1 : 0, finalUrl,
                                info.versionCode, info.packageName, info.getStatus(arg)),
                        true);
                return success;
            }
        };
        final UpdateAction<Context> neutralCallback = new UpdateAction<Context>() {
            @Override
            public boolean test(Context arg) {
                boolean success = cancelMatcher.test(arg);
                // 点击事件处理
                EventSender.sendEventIfEnabled(67305333,
                        EventBundles.clickEvent(startTime, source, finalAction, "dialog",
                                "cancel", success ? 1 : 0, finalUrl,
                                info.versionCode, info.packageName, info.getStatus(arg)),
                        true);
                return success;
            }
        };

        factory.setPositiveCallback(positiveCallback);
        factory.setNeutralCallback(neutralCallback);
        factory.setCancelCallback(negativeCallback);
        factory.setShowCallback(showCallback);
    }
}
