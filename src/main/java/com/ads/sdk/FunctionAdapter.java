package com.ads.sdk;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenlenix.utils.StorageUtils;
import com.bumptech.glide.Glide;
import com.miletix.filesgo.R;
import com.miletix.filesgo.taskmanager.MemoryInfo;
import com.miletix.filesgo.ui.boost.NotificationBoostActivity;
import com.miletix.filesgo.ui.widget.UsageCircleView;
import com.miletix.filesgo.utils.DimensionUtils;
import com.miletix.filesgo.utils.StorageInfo;
import com.galmera.cnlibs.ads.AdDisplay;
import com.selritec.scanner.base.RubbishCleanScanActivity;
import com.talleren.lib.cpu.CpuCooler;

import org.greenrobot.eventbus.EventBus;
import org.lorvaria.mediation.openapi.NativeViewBinder;

import java.util.List;

/**
 * Adapter for the function list. Each FunctionItem type maps to one of a few view types, which
 * choose the row layout, and onBindViewHolder then fills the row for the exact item type. Ad rows
 * are added and removed at run time through setNativeAd and setCardAd.
 */
public class FunctionAdapter extends BaseMultiItemAdapter<FunctionAdapter.FunctionItem> {
    /**
     * View type ids come from mapViewType and are read by layoutForType. Several item types share
     * one view type, so rows of the same view type are recycled between different functions.
     */
    private static final int VIEW_TITLE = 0;
    private static final int VIEW_COMMON = 1;
    private static final int VIEW_NATIVE = 3;
    private static final int VIEW_CARD_AD = 4;
    private static final int VIEW_EMPTY = 7;
    private static final int VIEW_BAR = 8;
    private static final int VIEW_BIG = 9;


    /**
     * Null while no native ad is attached. setNativeAd keeps this field and the TYPE_BOOST_NATIVE
     * row in step.
     */
    private org.lorvaria.mediation.openapi.MediationNativeAd nativeAd;
    /**
     * A value of zero or below hides the temperature badge on the CPU row.
     */
    private float cpuTemperature = 0;
    private AdDisplay cardAd;
    /**
     * Compared against a fixed number in each bind method to decide whether that row's red dot may
     * stay visible.
     */
    private final int tabIndex;

    public FunctionAdapter(List<FunctionItem> items, int tabIndex) {
        super(items);
        this.tabIndex = tabIndex;
    }

    @Override
    public void convert(BaseViewHolder holder, FunctionItem item) {
        // Rows are recycled, so the reminder view is hidden before every bind. bindWechatVoice is
        // the only binder that turns it back on, so a stale reminder cannot carry over to another
        // function.
        View remind = holder.getView(R.id.tv_fuc_layout_remind);
        if (remind != null) {
            remind.setVisibility(View.GONE);
        }
        // Set from the item flag before the per-type binder runs, so a binder that hides
        // main_func_red afterwards still applies to the final state.
        holder.setShown(R.id.tv_func_layout_red_dot, item.redDot);
        switch (item.type) {
            case FunctionItem.TYPE_TITLE: {
                bindTitle(holder);
                break;
            }
            case FunctionItem.TYPE_SPACE_MANAGER: {
                holder.setText(com.fennevel.master.R.id.tv_title, R.string.string_space_manager);
                break;
            }
            case FunctionItem.TYPE_ADVICE: {
                bindAdvice(holder);
                break;
            }
            case FunctionItem.TYPE_BOOST: {
                bindBoost(holder);
                break;
            }
            case FunctionItem.TYPE_JUNK_CLEAN: {
                bindJunkClean(holder);
                break;
            }
            case FunctionItem.TYPE_FULL_SCAN: {
                bindFullScan(holder);
                break;
            }
            case FunctionItem.TYPE_UNINSTALL: {
                bindUninstall(holder);
                break;
            }
            case FunctionItem.TYPE_APP_LOCK: {
                bindAppLock(holder);
                break;
            }
            case FunctionItem.TYPE_NC: {
                bindNotificationClean(holder);
                break;
            }
            case FunctionItem.TYPE_CPU: {
                bindCpuCool(holder);
                break;
            }
            case FunctionItem.TYPE_APP_UPDATE: {
                bindAppUpdate(holder);
                break;
            }
            case FunctionItem.TYPE_WALLPAPER: {
                bindWallpaper(holder);
                break;
            }
            case FunctionItem.TYPE_VIRUS_UPDATE: {
                bindVirusUpdate(holder);
                break;
            }
            case FunctionItem.TYPE_UNUSED_CLEAN: {
                bindUnusedClean(holder);
                break;
            }
            case FunctionItem.TYPE_RESET: {
                bindAppClean(holder);
                break;
            }
            case FunctionItem.TYPE_BATTERY_SAVE: {
                bindValdeZa(holder);
                break;
            }
            case FunctionItem.TYPE_FICTION: {
                bindFiction(holder);
                break;
            }
            case FunctionItem.TYPE_ACTIVITY_ENTRY: {
                bindActivityEntry(holder);
                break;
            }
            case FunctionItem.TYPE_FREE_AD: {
                bindFreeAd(holder);
                break;
            }
            case FunctionItem.TYPE_BOOST_NATIVE: {
                bindNativeAd(holder);
                break;
            }
            case FunctionItem.TYPE_AD: {
                bindAdCard(holder);
                break;
            }
            case FunctionItem.TYPE_VIDEO_RECYCLE: {
                bindVideoRecycle(holder);
                break;
            }
            case FunctionItem.TYPE_WECHAT_VOICE: {
                bindWechatVoice(holder);
                break;
            }
            case FunctionItem.TYPE_IMAGE_RECYCLE: {
                bindImageRecycle(holder);
                break;
            }
            case FunctionItem.TYPE_IMAGE_COMPRESS: {
                bindImageCompress(holder);
                break;
            }
            case FunctionItem.TYPE_VIDEO_COMPRESS: {
                bindVideoCompress(holder);
                break;
            }
            case FunctionItem.TYPE_WIFI_ACC: {
                bindWifiAccelerate(holder);
                break;
            }
            case FunctionItem.TYPE_WIFI_SECURITY: {
                bindWifiSecurity(holder);
                break;
            }
            case FunctionItem.TYPE_RECENT_FILES: {
                bindRecentFiles(holder);
                break;
            }
            case FunctionItem.TYPE_WECHAT_CLEAN: {
                bindWechatClean(holder);
                break;
            }
            case FunctionItem.TYPE_QQ_CLEAN: {
                bindQqClean(holder);
                break;
            }
            case FunctionItem.TYPE_STORAGE_MEM: {
                bindStorageMemory(holder);
                break;
            }
            case FunctionItem.TYPE_SHORT_VIDEO: {
                bindShortVideo(holder);
                break;
            }
        }
    }

    private void bindShortVideo(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title,"短视频专清");
        holder.setText(com.dranetix.av.R.id.tv_sub_title,"清理抖音快手垃圾 ");
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.home_list_short);
    }

    private void bindWechatClean(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title,"微信专清");
        holder.setText(com.dranetix.av.R.id.tv_sub_title,"清理微信垃圾");
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.home_list_wechat);
    }
    private void bindQqClean(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title,"QQ专清");
        holder.setText(com.dranetix.av.R.id.tv_sub_title,"清理QQ垃圾");
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.home_list_qq);
    }


    private void bindStorageMemory(BaseViewHolder holder) {
        // A usable result needs exactly two values: sizes[0] is used as the used amount and
        // sizes[1] as the total. With any other length the chart and texts keep whatever the
        // recycled row last showed.
        long[] sizes = StorageInfo.getStorageSizes(AppContext.getAppContext());
        if (sizes.length == 2) {
            // Used share in whole percent, truncated. For example, 30 of 64 units gives 46.875,
            // shown as 46.
            int percent = (int) ((float) sizes[0] * 1.0f / sizes[1] * 100);
            ((UsageCircleView) holder.getView(R.id.usage_chart_storage)).setPercentage(percent);
            holder.setText(R.id.tv_storage_desc, "剩余" + StorageUtils.formatBytes(sizes[1] - sizes[0]));
            // Strictly above 60 counts as tight, so exactly 60 percent still gets the "sufficient"
            // title. The memory chart below uses the same threshold.
            if (percent > 60) {
                holder.setText(R.id.tv_storage_title, "存储空间吃紧");
            } else {
                holder.setText(R.id.tv_storage_title, "存储空间充足");
            }
        }
        holder.setOnClick(R.id.tv_storage_usage_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission no scan is started. A StoragePermissionState event is
                // posted on the default EventBus so a subscriber can ask for it.
                if (StoragePermissionState.hasNoStoragePermission(context)) {
                    EventBus.getDefault().post(new StoragePermissionState(1));
                    return;
                }
                Intent intent = new Intent(context, RubbishCleanScanActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "AdvancedFeatures");
                FunctionAdapter.this.context.startActivity(intent);
            }
        });
        long totalMemory = MemoryInfo.getTotalMemory();
        long availableMemory = MemoryInfo.getAvailableMemory();
        // Percent of memory in use, truncated. For example, 4000 total and 1000 available gives
        // 75.
        int percent = (int) ((float) (totalMemory - availableMemory) * 1.0f / totalMemory * 100);
        ((UsageCircleView) holder.getView(R.id.usage_chart_memory)).setPercentage(percent);
        // The available amount is multiplied by 1000 before it is handed to formatBytes.
        holder.setText(R.id.tv_memory_desc, "剩余" + StorageUtils.formatBytes(availableMemory * 1000));
        if (percent > 60) {
            holder.setText(R.id.tv_memory_title, "内存使用较多");
        } else {
            holder.setText(R.id.tv_memory_title, "内存使用良好");
        }
        holder.setOnClick(R.id.tv_memory_usage_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FunctionAdapter.this.context, NotificationBoostActivity.class);
                intent.putExtra("key_statistic_constants_from_source", "AdvanceTabUsage");
                context.startActivity(intent);
            }
        });
    }

    private void bindWifiAccelerate(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.network_accelerate);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_wifi_acc_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_wifi_acc);
    }

    private void bindWifiSecurity(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_wifi_security);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_wifi_safe_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_wifi);
    }

    private void bindImageCompress(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.img_compress);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_comp_img_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_compress);
    }

    private void bindVideoCompress(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.video_compress);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_comp_video_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_video_compress);
    }

    private void bindRecentFiles(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_recent_files);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_recent_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.func_ic_recent);
    }

    private void bindAdCard(BaseViewHolder holder) {
        // Does nothing until setCardAd has supplied an ad. The row still inflates its layout and
        // simply stays unbound.
        if (cardAd == null)
            return;
        // Binds the card ad into this row's own container, using this layout's title and icon ids.
        cardAd.getViewBinder().setContainer((ViewGroup) holder.itemView)
                .setTitleId(com.dranetix.av.R.id.item_value_TextView)
                .setIconId(com.dranetix.av.R.id.item_icon_ImageView)
                .render();
    }

    private void bindImageRecycle(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_func_image_recycle_label);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_back_img_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.image_recycle_icon);
    }

    private void bindWechatVoice(BaseViewHolder holder) {
        // The reminder is on by default: when the config value is missing, the fallback 1 counts
        // as enabled.
        boolean wxPaySwitch = ConfigProxy.getInt("wx_pay_icon_show.prop",
                "fun_audio_out",
                1) == 1;
        if (wxPaySwitch) {
            holder.setShown(R.id.tv_fuc_layout_remind, true);
        }
        holder.setText(R.id.tv_func_title, R.string.string_wechat_voice_title_export);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_wechat_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.fun_wechat_icon);
    }

    private void bindVideoRecycle(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_func_video_recycle_label);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_back_video_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.func_ic_video_recycle);
    }

    private void bindFreeAd(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_fun_free_ad);
        holder.setImageResource(R.id.iv_func_img, R.drawable.fun_free_ad);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, false);
    }

    private void bindNativeAd(BaseViewHolder holder) {
        // The view binder is registered only when the ad has loaded. The listener below is
        // registered either way.
        if (!nativeAd.isExpired() && !nativeAd.isDestroyed()) {
            NativeViewBinder binder = new NativeViewBinder.NativeViewBinderBuilder((ViewGroup) holder.itemView)
                    .titleId(com.syvidor.applock.R.id.tv_native_ad_title)
                    .textId(com.syvidor.applock.R.id.tv_native_ad_desc)
                    .adSourceId(R.id.logo)
                    .mainImageId(com.syvidor.applock.R.id.iv_native_image)
                    .callToActionId(com.syvidor.applock.R.id.btn_native_creative)
                    .adChoiceViewGroupId(com.albeno.wifi.R.id.ads_choice)
                    .dislikeId(com.syvidor.applock.R.id.img_native_dislike)
                    .build();
            nativeAd.prepare(binder);
            // Some layouts lack the dislike button, so its visibility is only set when the view
            // exists.
            if (holder.itemView.findViewById(com.syvidor.applock.R.id.img_native_dislike) != null) {
                holder.itemView.findViewById(com.syvidor.applock.R.id.img_native_dislike)
                        .setVisibility(GridSpanConfig.getSpanCount());
            }
        }
        nativeAd.setInteractionListener(new AdInteractionListener() {
            @Override public void onAdClosed() {
                // The ad is destroyed before the field is cleared. setNativeAd(null) then also
                // removes the native row from the list.
                if (nativeAd != null)
                    nativeAd.destroy();
                setNativeAd(null);
            }

            @Override public void onAdClicked() {
                StatsReporter.reportNameContainerFromSource("applock_unlock_ad", "AD", "");
            }

            @Override public void onAdImpressed() {
                StatsReporter.reportDestinationEvent("", "applock_unlock_ad", "AD", "");
            }
        });
    }

    private void bindBoost(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_fun_boost);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_boost_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_boost);
        // The red dot stays only while unseen and on the matching tab.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_memory_red_dot", false)
                || 1 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindJunkClean(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.junk_files);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_junk_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_junk);
        // Junk clean keeps its dot only on tab 2.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_rublish_red_dot", false)
                || 2 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindFullScan(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_av_full_scan);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_full_scan_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_scan);
        // Full scan keeps its dot only on tab 3.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_scan_red_dot", false)
                || 3 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindValdeZa(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.name_battery_save);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_battery_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.fun_battery);
        // Battery save also uses tab 3, so on that tab both dots can show.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_battery_red_dot", false)
                || 3 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindAppClean(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_fun_app_clean);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_app_clean_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_reset);
        // The reset/app-clean row keeps its dot only on tab 8.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_reset_red_dot", false)
                || 8 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindWallpaper(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.mobile_wallpaper);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_wallpaper);
    }

    private void bindUnusedClean(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_fun_unuse_clean);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_unuse_clean_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_unused);
        // This row reads the same preference key as bindFiction, so marking one as seen hides the
        // dot on both.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_fiction_red_dot", false)
                || 6 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindVirusUpdate(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, com.dranetix.av.R.string.string_av_update_db);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_anti_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_av_update);
        // Virus database update keeps its dot only on tab 7.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_virus_red_dot", false)
                || 7 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindUninstall(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_fun_uninstall);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_uninstall_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_uninstall);
        // Uninstall keeps its dot only on tab 5.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_uninstall_red_dot", false)
                || 5 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindAppLock(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.applock_app_name);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_app_lock_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_av_applock);
        // App lock keeps its dot only on tab 4.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_app_red_dot", false)
                || 4 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindAppUpdate(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, com.dranetix.av.R.string.string_update);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, false);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_update);
        // App update keeps its dot only on tab 10.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_update_red_dot", false)
                || 10 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindActivityEntry(BaseViewHolder holder) {
        Context appCtx = AppContext.getAppContext();
        // The title and icon are taken from config. An empty or missing title falls back to the
        // built-in string resource.
        String advanceTilte = ConfigProxy.getString("advance_feature_card.prop",
                "activity_entry_title", "");
        holder.setText(R.id.tv_func_title, TextUtils.isEmpty(advanceTilte)
                ? appCtx.getResources().getString(com.lib.notification.R.string.fun_activity_title) : advanceTilte);
        String activityTitleIcon = ConfigProxy.getString("advance_feature_card.prop",
                "activity_entry_icon", null);
        if (!TextUtils.isEmpty(activityTitleIcon)) {
            // The remote icon is loaded at the size of the bundled fun_activity drawable, as a
            // square of that width, so it lines up with the default icon.
            int w = appCtx.getResources().getDrawable(R.drawable.fun_activity).getIntrinsicWidth();
            Glide.with(holder.itemView.getContext()).load(activityTitleIcon)
                    .override(w, w).placeholder(R.drawable.fun_activity).error(R.drawable.fun_activity)
                    .into(new SimpleTarget<Drawable>() {
                        @Override public void onResourceReady(Drawable drawable,
                                Transition<? super Drawable> transition) {
                            ((TextView) holder.getView(R.id.tv_func_title)).setCompoundDrawablesWithIntrinsicBounds(
                                    null, drawable, null, null);
                        }

                        // If loading fails, the title goes back to the bundled top drawable, so
                        // the card never ends up without an icon.
                        @Override public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            ((TextView) holder.getView(R.id.tv_func_title)).setCompoundDrawablesWithIntrinsicBounds(0,
                                    R.drawable.fun_activity, 0, 0);
                        }

                        // Left empty on purpose, so clearing the request does not strip the
                        // drawable that is already shown.
                        @Override public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        } else {
            ((TextView) holder.getView(R.id.tv_func_title)).setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.fun_activity, 0, 0);
        }

        // The activity entry keeps its dot only on tab 11.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_activity_red_dot", false)
                || 11 != tabIndex) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void bindFiction(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, com.lib.notification.R.string.fun_fiction_title);
        holder.setImageResource(R.id.iv_func_img, R.drawable.fun_fiction);
        // Unlike the other rows, the fiction dot is not tied to a tab. Only the seen preference
        // hides it.
        if (SharedPrefsUtil.getBoolean(context, "sp_key_fun_fiction_red_dot", false)) {
            View view = holder.getView(R.id.main_func_red);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }



    private void bindNotificationClean(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_fun_nc);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_nc_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_nc);
    }

    private void bindTitle(BaseViewHolder holder) {
        holder.setText(com.fennevel.master.R.id.tv_title, R.string.string_phone_optimize);
    }

    private void bindAdvice(BaseViewHolder holder) {
        holder.setText(com.fennevel.master.R.id.tv_title, R.string.string_advice_use);
    }

    private void bindCpuCool(BaseViewHolder holder) {
        holder.setText(R.id.tv_func_title, R.string.string_fun_phone_cool);
        holder.setText(com.dranetix.av.R.id.tv_sub_title, R.string.string_fun_phone_cool_sub);
        holder.setVisible(com.dranetix.av.R.id.tv_sub_title, true);
        holder.setImageResource(R.id.iv_func_img, R.drawable.ic_func_cpu);
        TextView tv = (TextView) holder.getView(R.id.drawer_item_cpu_temp);
        // The badge only appears for a positive temperature. Otherwise an existing badge is
        // hidden.
        if (cpuTemperature > 0) {
            // The badge is created once per row view and added to the item view, which is assumed
            // to be a FrameLayout-compatible ViewGroup. Giving it the id drawer_item_cpu_temp lets
            // the next bind find and reuse it instead of adding another one.
            if (tv == null) {
                tv = new TextView(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER_HORIZONTAL);
                lp.setMargins(DimensionUtils.toPx(context, 15),
                        DimensionUtils.toPx(context, 5), 0, 0);
                tv.setPadding(DimensionUtils.toPx(context, 5),
                        DimensionUtils.toPx(context, 1),
                        DimensionUtils.toPx(context, 5),
                        DimensionUtils.toPx(context, 1));
                tv.setTextColor(Color.parseColor("#cc282837"));
                tv.setTextSize(7);
                tv.setId(R.id.drawer_item_cpu_temp);
                ((ViewGroup) holder.itemView).addView(tv, lp);
            }
            // Temperature level 1 selects the overheat background; every other level gets the
            // black variant.
            tv.setBackgroundResource(1 ==
                    CpuCooler.getTempLevel(context.getApplicationContext(), cpuTemperature) ?
                    R.drawable.cpu_overheat_bg : R.drawable.cpu_overheat_bg_black);
            tv.setText(cpuTemperature + "℃");
        } else {
            if (tv != null) {
                tv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public BaseViewHolder createItemHolder(ViewGroup parent, int vt) {
        // vt is already a mapped view type from getItemType, not a raw item type.
        return inflateHolder(parent, layoutForType(vt));
    }

    @Override
    public int getItemType(int position) {
        // Item types are folded into view types so RecyclerView only pools the distinct layouts.
        int itemType = getData().get(position).type;
        return mapViewType(itemType);
    }

    public void setCpuTemperature(float cpuTemperature) {
        this.cpuTemperature = cpuTemperature;
    }

    /**
     * Returns the index of the first item with the given type, or -1 when there is none.
     * Duplicates after the first are never found.
     */
    public int findPositionOfType(int type) {
        final List<FunctionItem> data = getData();
        for (int i = 0; i < data.size(); i++) {
            FunctionItem item = data.get(i);
            if (item.type == type)
                return i;
        }
        return -1;
    }

    /**
     * Passing null removes the native row when it exists. Passing an ad inserts the row only when
     * it is missing. Either way the field is replaced first, so the new row binds the new ad.
     */
    public void setNativeAd(org.lorvaria.mediation.openapi.MediationNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        final List<FunctionItem> data = getData();
        int position = findPositionOfType(FunctionItem.TYPE_BOOST_NATIVE);
        // Removing the row only touches the list when a row exists, so clearing twice is harmless.
        if (nativeAd == null) {
            if (position > -1) {
                data.remove(position);
                notifyItemRemoved(position);
            }
        } else {
            if (position < 0) {
                // Placed one slot before the advice title.
                data.add(findPositionOfType(FunctionItem.TYPE_ADVICE) - 1,
                        new FunctionItem(FunctionItem.TYPE_BOOST_NATIVE));
            }
            // A full refresh is used because the row may be new, or it may be an existing row that
            // now has to bind a different ad.
            notifyDataSetChanged();
        }
    }

    /**
     * Works the same way as setNativeAd, but for the card ad row.
     */
    public void setCardAd(AdDisplay cardAd) {
        this.cardAd = cardAd;
        final List<FunctionItem> data = getData();
        int position = findPositionOfType(FunctionItem.TYPE_AD);
        if (cardAd == null) {
            if (position > -1) {
                data.remove(position);
                notifyItemRemoved(position);
            }
        } else {
            if (position < 0) {
                // Inserted right after the battery-save row. When there is no battery-save row, -1
                // + 1 puts the ad at index 0.
                data.add(findPositionOfType(FunctionItem.TYPE_BATTERY_SAVE) + 1,
                        new FunctionItem(FunctionItem.TYPE_AD));
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Pauses the card ad row's ad while the function tab is not shown; the row stays.
     */
    public void pauseAds() {
        if (cardAd != null) {
            cardAd.pause();
        }
    }

    /**
     * Removes only the row. The cardAd field stays set, so a later setCardAd with a non-null ad
     * adds the row again.
     */
    public void removeCardAd() {
        int position = findPositionOfType(FunctionItem.TYPE_AD);
        if (position > -1) {
            getData().remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Title, space-manager and advice rows share the title layout. The storage and memory card
     * gets the large chart layout. Every other function type falls through to the common row.
     */
    public static int mapViewType(int itemType) {
        switch (itemType) {
            case FunctionItem.TYPE_TITLE:
            case FunctionItem.TYPE_SPACE_MANAGER:
            case FunctionItem.TYPE_ADVICE:
                return VIEW_TITLE;
            case FunctionItem.TYPE_BOOST_NATIVE:
                return VIEW_NATIVE;
            case FunctionItem.TYPE_FAKE_FUNC:
                return VIEW_BAR;
            case FunctionItem.TYPE_EMPTY:
                return VIEW_EMPTY;
            case FunctionItem.TYPE_AD:
                return VIEW_CARD_AD;
            case FunctionItem.TYPE_STORAGE_MEM:
                return VIEW_BIG;
            default:
                return VIEW_COMMON;
        }
    }

    /**
     * Takes a value returned by mapViewType. Each view type has exactly one layout.
     */
    private int layoutForType(int mappedType) {
        switch (mappedType) {
            case VIEW_TITLE:
                return R.layout.item_func_title;
            case VIEW_BAR:
                return R.layout.item_func_bar;
            case VIEW_NATIVE:
                return R.layout.layout_func_ad;
            case VIEW_CARD_AD:
                return R.layout.layout_func_ad_unstandar;
            case VIEW_COMMON:
                return R.layout.item_func_layout;
            case VIEW_EMPTY:
                return R.layout.item_func_empty;
            case VIEW_BIG:
                return R.layout.item_func_usage_chart;
            default:
                return R.layout.item_func_text;
        }
    }

    /**
     * One entry in the list. type selects both the layout and the binder, and redDot feeds
     * tv_func_layout_red_dot on every bind.
     */
    public static class FunctionItem {

        /**
         * Type values must stay unique, because findPositionOfType and both switches match on them
         * exactly. Header types sit in the low range and function types in the 100s, while the
         * native ad and free-ad types use the 300s.
         */
        public static final int TYPE_TITLE = 1;
        public int type;
        public boolean redDot;


        public static final int TYPE_EMPTY = 131;
        public static final int TYPE_SPACE_MANAGER = 2;
        public static final int TYPE_ADVICE = 3;
        public static final int TYPE_BOOST = 102;
        public static final int TYPE_BOOST_NATIVE = 301;
        public static final int TYPE_NC = 103;
        public static final int TYPE_JUNK_CLEAN = 104;
        public static final int TYPE_FULL_SCAN = 105;
        public static final int TYPE_APP_LOCK = 106;
        public static final int TYPE_UNINSTALL = 107;
        public static final int TYPE_WIFI_SECURITY = 126;
        public static final int TYPE_VIRUS_UPDATE = 109;
        public static final int TYPE_RESET = 110;
        public static final int TYPE_AD = 120;
        public static final int TYPE_FREE_AD = 302;
        public static final int TYPE_FICTION = 114;
        public static final int TYPE_ACTIVITY_ENTRY = 115;
        public static final int TYPE_BATTERY_SAVE = 116;
        public static final int TYPE_APP_UPDATE = 113;
        public static final int TYPE_CPU = 101;
        public static final int TYPE_UNUSED_CLEAN = 108;
        public static final int TYPE_VIDEO_RECYCLE = 129;
        public static final int TYPE_WECHAT_VOICE = 125;
        public static final int TYPE_IMAGE_RECYCLE = 119;
        public static final int TYPE_RECENT_FILES = 124;
        public static final int TYPE_IMAGE_COMPRESS = 121;
        public static final int TYPE_VIDEO_COMPRESS = 123;
        public static final int TYPE_FAKE_FUNC = 136;
        public static final int TYPE_WIFI_ACC = 127;
        public static final int TYPE_WALLPAPER = 118;
        public static final int TYPE_WECHAT_CLEAN = 134;
        public static final int TYPE_QQ_CLEAN = 133;
        public static final int TYPE_STORAGE_MEM = 132;
        public static final int TYPE_SHORT_VIDEO = 135;

        public FunctionItem(int type) {
            this.type = type;
        }
    }
}
