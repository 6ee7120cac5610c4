package com.miletix.filesgo.vip.pay;

import com.ads.sdk.PropertyUtils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valnerix.AutoCleanActivity;
import com.zenlenix.utils.AppLabelUtils;
import com.ads.sdk.MyItem;
import com.ads.sdk.ScanResultCache;
import com.ads.sdk.CacheCleaner;
import com.ads.sdk.SpStore;
import com.ads.sdk.StatsReporter;
import com.miletix.filesgo.App;
import com.miletix.filesgo.R;
import com.miletix.filesgo.stepad.StepADActivity;
import com.miletix.filesgo.stepad.StepADLauncherActivity;
import com.miletix.filesgo.ui.appclean.WeChatVoiceActivity;
import com.fennevel.master.wxapi.VipChecker;
import com.cynorix.clean.files.ui.listitem.JunkItem;
import com.talleren.lib.permission.ui.Permissions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the entries of the mine page and routes their clicks. The last MyItem argument is the key
 * that onEntryClicked switches on.
 */
public class MyPageEntries {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 功能入口配置
     */
    public static void addEntries(List<MyItem> entries, Context context) {
        // If a loaded Robust patch handles this method, the patch runs and the body below is
        // skipped. The same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[]{entries, context}, null, changeQuickRedirect, true, 43553, new Class[]{List.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Auto-clean is listed only when this config value is exactly 1. The default of 0 keeps it
        // hidden.
        int myAdAutoClean = PropertyUtils.getInt("step_auto_clean.prop", "is_open", 0);
        if (myAdAutoClean == 1) {
            String myAdAutoCleanText = PropertyUtils.getStringOrDefault("step_auto_clean.prop", "text_autoclean", "最新清理：暂无数据");
            entries.add(new MyItem(R.drawable.my_rem_autoclean_new, context.getResources().getText(R.string.string_ad_auto_clean_title), myAdAutoCleanText, null, "ad_auto_clean"));
        }
        String wxSubText = PropertyUtils.getStringOrDefault("vip_text_cloud.prop", "text_my_we_chat_out_sub", "管理语音文件");
        // The voice entry and the remove-ad entry are always listed. The order of the adds is the
        // order on screen, with the two optional entries placed around the voice entry.
        entries.add(new MyItem(R.drawable.my_rem_we_icon, context.getResources().getText(R.string.my_item_we_chat_out_title), wxSubText, null, "we_chat_audio_out"));
        int myFreeAd = PropertyUtils.getInt("step_ad.prop", "is_open", 0);
        if (myFreeAd == 1) {
            String myTextStart = PropertyUtils.getStringOrDefault("vip_text_cloud.prop", "text_my_textstart", "清除启动广告");
            entries.add(new MyItem(R.drawable.my_rem_start_new, context.getResources().getText(R.string.string_ad_faststart_title), myTextStart, null, "ad_fast_start"));
        }
        String myRemoveAdText = PropertyUtils.getStringOrDefault("vip_text_cloud.prop", "text_my_removead", "去除App内广告");
        entries.add(new MyItem(R.drawable.my_rem_ad_new, context.getResources().getText(R.string.string_ad_remove), myRemoveAdText, null, "ad_remove_ad"));
    }

    /**
     * 功能入口点击
     *
     * @param entry    入口标识
     * @param host     点击所在页面
     * @param isMyHost 是否在mine主页
     */
    public static boolean onEntryClicked(String entry, Activity host, boolean isMyHost) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entry, host, new Byte(isMyHost ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 43554, new Class[]{String.class, Activity.class, Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // entry must not be null, because a switch on a null String throws NullPointerException.
        // Known keys return true even when host is null and nothing happens. Unknown keys return
        // false.
        switch (entry) {
            case "ad_auto_clean":
                if (host != null) {
                    StatsReporter.reportNameContainerFromSource("My", "Auto_Clear", "");
                    // The feature opens for VIP users or when the stored reward-video flag is
                    // exactly 1.
                    int rewardVideo1 = SpStore.getInt(host, "sp_key_home_reward_video_unlock_success", 0);
                    boolean rewardVideo = rewardVideo1 == 1;
                    if (VipChecker.getInstance().isVip() || rewardVideo) {
                        // Without write permission this only asks for it and opens nothing. The
                        // user has to tap again to reach auto-clean.
                        if (!Permissions.hasPermission(host, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Permissions.requestPermission(host, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        } else {
                            Intent intent = new Intent(host, AutoCleanActivity.class);
                            if (!(host instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            host.startActivity(intent);
                        }
                    } else {
                        UserPayHostActivity.start(host, "others");
                    }
                }
                return true;
            case "ad_remove_ad":
                if (host != null) {
                    StatsReporter.reportNameContainerFromSource("My", "", "Free_AD");
                    // This is set before the VIP check, so it also changes for VIP users, for whom
                    // nothing else happens here.
                    VipTipDailogActivity.currentType = "My_free_ad";
                    if (!VipChecker.getInstance().isVip()) {
                        UserPayHostActivity.start(host, "others");
                    }
                }
                return true;
            case "ad_fast_start":
                if (host != null) {
                    StatsReporter.reportNameContainerFromSource("My", "Light_Start", null);
                    if (VipChecker.getInstance().isVip()) {
                        StepADActivity.start(host);
                    } else {
                        UserPayHostActivity.start(host, "others");
                    }
                }
                return true;
            // addEntries never adds this key. Which event is logged depends on whether the click
            // came from the mine page.
            case "ad_remove_ad_launcher":
                if (host != null) {
                    if (isMyHost) {
                        StatsReporter.reportNameContainerFromSource("My", "In_Vitro_AD", null);
                    } else {
                        StatsReporter.reportNameContainerFromSource("VIP_Recharge", "In_Vitro_AD_Open", null);
                    }
                    if (VipChecker.getInstance().isVip()) {
                        StepADLauncherActivity.start(host);
                    } else {
                        // This is set before start so it is already in place when the dialog is
                        // launched.
                        VipTipDailogActivity.currentType = "My_free_ad";
                        VipTipDailogActivity.start(host, entry, true);
                    }

                }
                return true;
            case "we_chat_audio_out":
                if (host != null) {
                    if (!AppLabelUtils.isAppInstalled(host, "com.tencent.mm")) {
                        Toast.makeText(host, "您未安装微信应用", Toast.LENGTH_SHORT).show();
                    } else {
                        if (VipChecker.getInstance().isVip() || VipChecker.getInstance().isVip()) {
                            openWeChatVoiceCleaner(host);
                        } else {
                            UserPayHostActivity.start(host, "others");
                        }
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * 打开微信语音清理
     */
    public static void openWeChatVoiceCleaner(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 43555, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no cached scan result, a wait message is shown and the method returns before the
        // server refresh.
        CacheCleaner.ScanCategory scanResult = ScanResultCache.getInstance().getWeChatResult();
        if (scanResult == null) {
            Toast.makeText(App.instance.getApplication(), R.string.string_wechat_voice_wait, Toast.LENGTH_SHORT).show();
            return;
        }
        // The refresh runs unless the config sets this to something other than 1, since the
        // default is 1.
        int ss = PropertyUtils.getInt("wx_pay_icon_show.prop", "is_click_request_server", 1);
        if (ss == 1) {
            VipChecker.getInstance().onNetworkChanged();
        }
        JunkItem weChatJunkItem = new JunkItem();
        // Every scanned item gets its cachedCategory overwritten, including items outside group
        // 144. Groups not listed get 11.
        for (JunkItem item : scanResult.rubbishItems) {
            if (item.groupId == 1) {
                item.cachedCategory = 1;
            } else if (item.groupId == 137) {
                item.cachedCategory = 4;
            } else if (item.groupId == 2) {
                item.cachedCategory = 2;
            } else if (item.groupId == 136) {
                item.cachedCategory = 5;
            } else {
                item.cachedCategory = 11;
            }
            // group 144 holds the WeChat voice files; merge them into one item
            if (item.size > 0 && item.groupId == 144) {
                weChatJunkItem.groupId = 144;
                weChatJunkItem.size += item.size;
                weChatJunkItem.cachedCategory = 7;
                if (weChatJunkItem.children == null) {
                    weChatJunkItem.children = new ArrayList<>();
                }

                WeChatVoiceActivity.selectedFolder = item;
                final List<JunkItem> junks = item.children;
                weChatJunkItem.children.addAll(junks);
            }
        }
        // The voice screen opens only if the merged item has children. Otherwise the "none"
        // message is shown.
        if (weChatJunkItem.children != null && weChatJunkItem.children.size() > 0) {
            CacheCleaner.ScanCategory wxvoiceScanResult = new CacheCleaner.ScanCategory();
            wxvoiceScanResult.categoryId = weChatJunkItem.groupId;
            wxvoiceScanResult.totalSize = weChatJunkItem.size;
            wxvoiceScanResult.rubbishItems = weChatJunkItem.children;

            // The merged result is stored as the last category before the screen starts.
            CacheCleaner.getInstance().setLastCategory(wxvoiceScanResult);
            Intent intent = new Intent(context, WeChatVoiceActivity.class);
            context.startActivity(intent);
            StatsReporter.reportNameContainerFromSource("AdvancedFeatures", "WeChatVoice", null);
        } else {
            Toast.makeText(App.instance.getApplication(), R.string.string_wechat_voice_none, Toast.LENGTH_SHORT).show();
        }
    }
}
