package com.ads.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.valdeza.activity.SavePowerActivity;
import com.dranetix.av.ui.activity.AntiVirusFastScanActivity;
import com.dranetix.av.ui.activity.AntivirusFullScanActivity;
import com.miletix.filesgo.App;
import com.miletix.filesgo.scene.internetbooster.ui.NetWorkSpeedOptActivity;
import com.miletix.filesgo.ui.appclean.AppCleanActivity;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.cleaner.appmanager.AppManagerActivity;
import com.miletix.filesgo.ui.cleaner.audioclean.AudioCleanerActivity;
import com.miletix.filesgo.ui.cleaner.docclean.DocCleanerActivity;
import com.miletix.filesgo.ui.cleaner.downloadclean.DownLoadCleanerActivity;
import com.miletix.filesgo.ui.cleaner.duplicateclean.DuplicateCleanerActivity;
import com.miletix.filesgo.ui.cleaner.image.ImageRecycleActivity;
import com.miletix.filesgo.ui.cleaner.image.ImageScanActivity;
import com.miletix.filesgo.ui.cleaner.largefiles.LargeFileActivity;
import com.miletix.filesgo.ui.cleaner.lowimageclean.LowImageActivity;
import com.miletix.filesgo.ui.main.MainActivity;
import com.miletix.filesgo.ui.main.dialog.PermissionInDialog;
import com.miletix.filesgo.ui.main.dialog.ShareDialog;
import com.miletix.filesgo.ui.main.fragment.MainFragment;
import com.miletix.filesgo.ui.ui.CpuScanActivity;
import com.miletix.filesgo.ui.web.WebActivity;
import com.miletix.filesgo.utils.DialogUtils;
import com.soldenor.VideoCompressActivity;
import com.albeno.wifi.ui.WifiScanActivity;
import com.albeno.wifi.ui.WifiUnConnectActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.notification.nc.NCIntroActivity;
import com.notification.nc.NotificationCleanActivity;
import com.selritec.appclean.AppClearListActivity;
import com.selritec.scanner.base.RubbishCleanScanActivity;
import com.meldanex.activity.MeldaNexScanActivity;
import com.talleren.lib.permission.ui.Permissions;

public class DeepLinkRouter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Intent createIntentForUrl(Context context, String url, String fromSource) {
        Intent intent;
        Intent webIntent = null;
        // Every method first asks PatchProxy whether a hot patch replaces it; when isSupported is
        // true the patched result is returned and none of the code below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url, fromSource}, null, changeQuickRedirect, true, 44371, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // A null context or URL yields no intent, so callers must handle null.
        if (context == null || url == null) {
            return null;
        }
        Uri linkUri = Uri.parse(url);
        // Web URLs open in the in-app web view, and the original string is passed through
        // unchanged as the "url" extra.
        if ("http".equals(linkUri.getScheme()) || "https".equals(linkUri.getScheme())) {
            webIntent = new Intent(context, WebActivity.class);
            webIntent.putExtra("url", url);
            intent = webIntent;
        } else if ("apus".equals(linkUri.getScheme())) {
            intent = resolveMainIntent(context, linkUri, fromSource);
        } else {
            intent = null;
        }
        if (intent != null && !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static Intent resolveMainIntent(Context context, Uri uri, String fromSource) {
        Intent intent = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri, fromSource}, null, changeQuickRedirect, true, 44372, new Class[]{Context.class, Uri.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        String authority = uri.getAuthority();
        // 65535 is the char sentinel for an unmatched authority; it reaches the default branch and
        // falls through to resolveCleanIntent.
        char c = 65535;
        // A null authority, as for a URI like "apus:foo", matches no route and yields null.
        if (authority == null) {
            return null;
        }
        switch (authority) {
            case "shop_page":
                c = 5;
                break;
            case "network_accelerate":
                c = 14;
                break;
            case "notification_clean":
                c = 16;
                break;
            case "anti_virus":
                c = '\n';
                break;
            case "junk_memory":
                c = 7;
                break;
            case "hot_news":
                c = 3;
                break;
            case "main_func":
                c = 4;
                break;
            case "main_page":
                c = 1;
                break;
            case "task_page":
                c = 2;
                break;
            case "cpu_scan":
                c = '\t';
                break;
            case "main_my":
                c = 6;
                break;
            case "unused_app":
                c = 11;
                break;
            case "wifi_safe":
                c = 15;
                break;
            case "save_power":
                c = '\b';
                break;
            case "app_uninstall":
                c = '\f';
                break;
            case "apk_clean":
                c = '\r';
                break;
            case "app_share":
                c = 0;
                break;
        }
        // Indices from the first switch select the target; keep both switches in step when adding
        // a route.
        switch (c) {
            // Sharing shows a dialog instead of returning an intent. When neither the context nor
            // the current activity is a FragmentActivity, the case breaks and the method returns
            // null.
            case 0:
                StatsReporter.reportNameContainerSource(fromSource, "Share_App", "");
                FragmentActivity fragmentActivity;
                if (context instanceof FragmentActivity) {
                    fragmentActivity = (FragmentActivity) context;
                } else {
                    Activity currentActivity = App.currentActivity();
                    fragmentActivity = currentActivity instanceof FragmentActivity ? (FragmentActivity) currentActivity : null;
                }
                if (fragmentActivity != null) {
                    ShareDialog newInstance = ShareDialog.newInstance();
                    // The context's simple class name serves as the fragment tag.
                    newInstance.show(fragmentActivity.getSupportFragmentManager(), context.getClass().getSimpleName());
                    return null;
                }
                break;
            case 1:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("jump_fragment", "main_page");
                break;
            case 2:
                StatsReporter.reportNameContainerSource(fromSource, "task_page", "");
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("jump_fragment", "task_page");
                break;
            case 3:
                StatsReporter.reportNameContainerSource(fromSource, "Watch_Hot_News", "");
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("jump_fragment", "hot_news");
                break;
            case 4:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("jump_fragment", "main_func");
                break;
            case 5:
                StatsReporter.reportNameContainerSource(fromSource, "shop_page", "");
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("jump_fragment", "shop_page");
                break;
            case 6:
                intent = new Intent(context, MainActivity.class);
                intent.putExtra("jump_fragment", "main_my");
                break;
            case 7:
                intent = new Intent(context, NotificationBoostActivity.class);
                intent.putExtra("key_statistic_constants_from_source", fromSource);
                break;
            case '\b':
                intent = new Intent(context, SavePowerActivity.class);
                intent.putExtra("key_statistic_constants_from_source", fromSource);
                break;
            case '\t':
                intent = new Intent(context, CpuScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", fromSource);
                break;
            case '\n':
                intent = new Intent(context, AntiVirusFastScanActivity.class);
                intent.putExtra("key_statistic_constants_name", "Antivirus");
                intent.putExtra("key_statistic_constants_from_source", fromSource);
                break;
            // Both "unused_app" and "app_uninstall" open AppManagerActivity with from-code 100;
            // "apk_clean" uses 102 instead.
            case 11:
            case '\f':
                intent = new Intent(context, AppManagerActivity.class);
                intent.putExtra("key_intent_from_code", 100);
                intent.putExtra("key_statistic_constants_from_source", fromSource);
                break;
            case '\r':
                intent = new Intent(context, AppManagerActivity.class);
                intent.putExtra("key_statistic_constants_from_source", fromSource);
                intent.putExtra("key_intent_from_code", 102);
                break;
            // Network acceleration and Wi-Fi safety need a Wi-Fi connection with an IP address,
            // otherwise the user is shown the not-connected screen.
            case 14:
                if (!WifiUtils.isWifiConnectedWithIp(context)) {
                    intent = WifiUnConnectActivity.createIntent(context);
                    break;
                } else {
                    intent = NetWorkSpeedOptActivity.createIntent(context, 0.0f);
                    break;
                }
            case 15:
                if (!WifiUtils.isWifiConnectedWithIp(context)) {
                    intent = WifiUnConnectActivity.createIntent(context);
                    break;
                } else {
                    intent = WifiScanActivity.createIntent(context, fromSource);
                    break;
                }
            case 16:
                // Both the notification-listener permission and the notification cleaner's own
                // enabled flag are required; if either is missing the intro screen is shown.
                if (!Permissions.hasPermission(context, "enabled_notification_listeners") || !NotificationCleanHelper.isNcEnabled(context)) {
                    intent = new Intent(context, NCIntroActivity.class);
                } else {
                    intent = new Intent(context, NotificationCleanActivity.class);
                    intent.putExtra("key_statistic_constants_from_container", "Notification Cleaner");
                }
                intent.putExtra("key_statistic_constants_from_source", fromSource);
                break;
            // Authorities this switch does not know are passed on to the cleaning routes, which
            // add a storage and phone-state permission gate.
            default:
                return resolveCleanIntent(context, uri, fromSource);
        }
        return intent;
    }

    private static Intent resolveCleanIntent(Context context, Uri uri, String fromSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, uri, fromSource}, null, changeQuickRedirect, true, 44373, new Class[]{Context.class, Uri.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent intent = null;
        // Without both permissions no intent is built. The permission dialog is shown only when
        // there is a current activity, and null is returned either way.
        if (!Permissions.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")) {
            Activity currentActivity = App.currentActivity();
            if (currentActivity != null) {
                PermissionInDialog permissionInDialog = new PermissionInDialog(currentActivity, false);
                permissionInDialog.updateDesc();
                DialogUtils.showDialogSafely(permissionInDialog);
            }
        } else {
            char c = 65535;
            switch (uri.getAuthority()) {
                case "clean_rubbish":
                    c = 0;
                    break;
                case "img_recycle":
                    c = 14;
                    break;
                case "full_scan":
                    c = 15;
                    break;
                case "qq_clean":
                    c = '\f';
                    break;
                case "clean_image":
                    c = 1;
                    break;
                case "video_zip":
                    c = '\r';
                    break;
                case "smart_clean":
                    c = 2;
                    break;
                case "duplicate_file_clean":
                    c = '\n';
                    break;
                case "low_image_clean":
                    c = 11;
                    break;
                case "big_file_clean":
                    c = '\t';
                    break;
                case "video_clean":
                    c = 5;
                    break;
                case "path_examine":
                    c = 4;
                    break;
                case "file_clean":
                    c = '\b';
                    break;
                case "audio_clean":
                    c = 6;
                    break;
                case "wechat_clean":
                    c = 3;
                    break;
                case "download_file_clean":
                    c = 7;
                    break;
            }
            // Most branches clear a cached scan result for their category before opening the
            // screen, so that it starts a fresh scan.
            switch (c) {
                case 0:
                    Intent rubbishScanIntent = new Intent(context, RubbishCleanScanActivity.class);
                    rubbishScanIntent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                    return rubbishScanIntent;
                case 1:
                    StatsReporter.reportNameContainerSource(fromSource, "Clean_Up_Pictures", "");
                    CacheCleaner.getInstance().removeResult(MainFragment.resultType1014);
                    return new Intent(context, ImageScanActivity.class);
                case 2:
                    return new Intent(context, AppClearListActivity.class);
                case 3:
                    Intent wechatCleanIntent = new Intent(context, AppCleanActivity.class);
                    CacheCleaner.getInstance().removeResult(MainFragment.resultType1016);
                    return wechatCleanIntent;
                // "path_examine" matches but builds no intent, so the method returns null for it.
                case 4:
                    break;
                case 5:
                    return new Intent(context, MeldaNexScanActivity.class);
                case 6:
                    CacheCleaner.getInstance().removeResult(MainFragment.resultType1009);
                    Intent audioCleanIntent = new Intent(context, AudioCleanerActivity.class);
                    audioCleanIntent.putExtra("from_source", 2);
                    audioCleanIntent.putExtra("key_statistic_constants_from_source", fromSource);
                    return audioCleanIntent;
                case 7:
                    CacheCleaner.getInstance().removeResult(MainFragment.resultType1010);
                    return new Intent(context, DownLoadCleanerActivity.class);
                case '\b':
                    CacheCleaner.getInstance().removeResult(MainFragment.resultType1015);
                    return new Intent(context, DocCleanerActivity.class);
                case '\t':
                    CacheCleaner.getInstance().removeResult(MainFragment.resultType1006);
                    Intent largeFileIntent = new Intent(context, LargeFileActivity.class);
                    largeFileIntent.putExtra("key_statistic_constants_from_source", fromSource);
                    return largeFileIntent;
                case '\n':
                    CacheCleaner.getInstance().removeResult(MainFragment.cacheResult);
                    Intent duplicateCleanIntent = new Intent(context, DuplicateCleanerActivity.class);
                    duplicateCleanIntent.putExtra("key_statistic_constants_from_source", fromSource);
                    return duplicateCleanIntent;
                case 11:
                    // The home scan's low-quality images are handed to the cleaner, as its card
                    // does (LowImageCleanHandler): the page lists what it is handed.
                    CacheCleaner.getInstance().setScanResult(MainFragment.resultType1011);
                    return new Intent(context, LowImageActivity.class);
                case '\f':
                    Intent qqCleanIntent = new Intent(context, AppCleanActivity.class);
                    CacheCleaner.getInstance().removeResult(MainFragment.resultType1017);
                    return qqCleanIntent;
                case '\r':
                    return new Intent(context, VideoCompressActivity.class);
                // This is the only branch that assigns intent and breaks instead of returning
                // directly; the value is returned at the end of the method.
                case 14:
                    intent = ImageRecycleActivity.createIntent(context, 21);
                    break;
                case 15:
                    Intent fullScanIntent = new Intent(context, AntivirusFullScanActivity.class);
                    fullScanIntent.putExtra("AD_FROM_SOURCE", fromSource);
                    fullScanIntent.putExtra("key_statistic_constants_from_source", fromSource);
                    return fullScanIntent;
                // Unknown cleaning authorities return null, so unrecognised deep links open
                // nothing.
                default:
                    return null;
            }
        }
        return intent;
    }
}
