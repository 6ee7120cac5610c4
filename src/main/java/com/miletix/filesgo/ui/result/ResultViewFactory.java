package com.miletix.filesgo.ui.result;

import com.ads.sdk.PropertyUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ads.sdk.AntivirusResultHolder;
import com.ads.sdk.AntivirusSafeHolder;
import com.ads.sdk.AppLockResultHolder;
import com.ads.sdk.BatteryResultViewHolder;
import com.ads.sdk.ValdeZaResultHolder;
import com.ads.sdk.CpuCoolerViewHolder;
import com.ads.sdk.CpuResultViewHolder;
import com.ads.sdk.JunkResultHolder;
import com.ads.sdk.JunkSizeResultHolder;
import com.ads.sdk.MemoryBoostViewHolder;
import com.ads.sdk.MemoryResultViewHolder;
import com.ads.sdk.NativeAdResultHolder;
import com.ads.sdk.ResultAdDislikeHolder;
import com.ads.sdk.NotificationCleanViewHolder;
import com.ads.sdk.NotificationResultHolder;
import com.ads.sdk.ResultAdViewHolder;
import com.ads.sdk.StatsReporter;
import com.ads.sdk.ShakeAdViewHolder;
import com.miletix.filesgo.R;

public class ResultViewFactory {
    /**
     * Types 1..7 share one layout and differ only by holder. The isList flag picks the list or the
     * full-page variant. Unknown types return null.
     */
    private static View createItemView(Context context, ViewGroup parent, int viewType, boolean isList) {
        View itemView = null;
        switch (viewType) {
            // 杀毒结果
            case 1:
                // Anti Virus
            case 2:
                //Notification Cleaner
            case 3:
                // App Lock
            case 4:
                // Junk Files
            case 5:
                // Memory Boost
            case 6:
                //Cpu Cooler
            case 7:
                // Power Saver
                if (isList) {
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_common_result_list, parent, false);
                } else {
                    itemView = LayoutInflater.from(context).inflate(R.layout.item_common_result_new, parent, false);
                }
                break;
            // Ad  广告
            case 100:
                // r_u_c picks the ad layout: 0, 1 and 2 have dedicated layouts, and any other
                // value falls to the last branch. createViewHolder reads the same key, so the
                // layout and holder stay paired only if the value doesn't change between the two
                // reads.
                int result_types_want = PropertyUtils.getInt("juhe_result_ads_config.prop", "r_u_c", 0);
                if (isList) {
                    // In list mode, an item_count of 2 or more always uses native_ad_new, whatever
                    // r_u_c says.
                    if (PropertyUtils.getInt("result_items.prop", "item_count", 1) < 2) {
                        if (result_types_want == 0) {
                            itemView = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);//默认
                        } else if (result_types_want == 1) {
                            itemView = LayoutInflater.from(context).inflate(R.layout.result_native_ad, parent, false);
                        } else if (result_types_want == 2) {
                            itemView = LayoutInflater.from(context).inflate(R.layout.result_native_ad_another, parent, false);
                        } else {
                            itemView = LayoutInflater.from(context).inflate(R.layout.native_ad_new, parent, false);
                        }
                    } else {
                        itemView = LayoutInflater.from(context).inflate(R.layout.native_ad_new, parent, false);
                    }
                } else {
                    if (result_types_want == 0) {
                        itemView = LayoutInflater.from(context).inflate(R.layout.native_ad, parent, false);//默认
                    } else if (result_types_want == 1) {
                        itemView = LayoutInflater.from(context).inflate(R.layout.result_native_ad, parent, false);
                    } else if (result_types_want == 2) {
                        itemView = LayoutInflater.from(context).inflate(R.layout.result_native_ad_another, parent, false);
                    } else {
                        itemView = LayoutInflater.from(context).inflate(R.layout.juhe_native_ad, parent, false);
                    }
                }
                break;
            case 102:
                itemView = LayoutInflater.from(context).inflate(R.layout.juhe_native_ad, parent, false);
                break;
            default:
                break;
        }
        return itemView;
    }

    /**
     * Inflates the view, then returns the matching holder. Each call also reports a stats event,
     * so creating a holder has a tracking side effect. Unknown view types return null.
     */
    public static RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, String source, int time, int itemType, boolean isList) {
        View itemView = createItemView(context, parent, viewType, isList);
        switch (viewType) {
            // 杀毒结果
            case 1:
                if (isList) {
                    // This label has a trailing space, unlike the other list events.
                    StatsReporter.reportNameContainerFromSource("virus_detection", "", "virus_scan_result_safe_home ");
                    return new AntivirusSafeHolder(context, itemView);
                }
                StatsReporter.reportResultPage(getItemTitle(itemType), "Anti Virus");
                return new AntivirusResultHolder(context, itemView);
            // Notification Cleaner
            case 2:
                if (isList) {
                    StatsReporter.reportNameContainerFromSource("notification_bar_cleanup", "", "virus_scan_result_safe_home");
                    return new NotificationResultHolder(context, itemView);
                }
                StatsReporter.reportResultPage(getItemTitle(itemType), "Notification Cleaner");
                return new NotificationCleanViewHolder(context, itemView);
            // App Lock
            case 3:
                // App Lock has no list variant, so isList is ignored here.
                StatsReporter.reportResultPage(getItemTitle(itemType), "App Lock");
                return new AppLockResultHolder(context, itemView);
            // Junk Files
            case 4:
                if (isList) {
                    StatsReporter.reportNameContainerFromSource("garbage_disposal", "", "virus_scan_result_safe_home");
                    return new JunkSizeResultHolder(context, itemView);
                }
                StatsReporter.reportResultPage(getItemTitle(itemType), "Junk Files");
                return new JunkResultHolder(context, itemView);
            // Memory Boost
            case 5:
                if (isList) {
                    StatsReporter.reportNameContainerFromSource("memory_acceleration", "", "virus_scan_result_safe_home");
                    return new MemoryResultViewHolder(context, itemView);
                }
                StatsReporter.reportResultPage(getItemTitle(itemType), "Memory Boost");
                return new MemoryBoostViewHolder(context, itemView);
            // Cpu Cooler
            case 6:
                if (isList) {
                    StatsReporter.reportNameContainerFromSource("phone_cooling", "", "virus_scan_result_safe_home");
                    return new CpuResultViewHolder(context, itemView);
                }
                StatsReporter.reportResultPage(getItemTitle(itemType), "Cpu Cooler");
                return new CpuCoolerViewHolder(context, itemView);
            // Power Saver
            case 7:
                if (isList) {
                    StatsReporter.reportNameContainerFromSource("power_saving", "", "virus_scan_result_safe_home");
                    return new BatteryResultViewHolder(context, itemView);
                }
                StatsReporter.reportResultPage(getItemTitle(itemType), "Power Saver");
                return new ValdeZaResultHolder(context, itemView);
            case 100:
                StatsReporter.reportResultPage(getItemTitle(itemType), "Ad");
                int result_types_want = PropertyUtils.getInt("juhe_result_ads_config.prop", "r_u_c", 0);
                if (result_types_want == 0) {
                    return new NativeAdResultHolder(context, itemView, viewType, source, time);
                } else if (result_types_want == 1) {
                    return new ShakeAdViewHolder(context, itemView, viewType, source, time);
                } else if (result_types_want == 2) {
                    return new ResultAdViewHolder(context, itemView, viewType, source, time);
                } else {
                    return new ResultAdDislikeHolder(context, itemView, viewType, source, time);
                }
            case 102:
                return new ResultAdDislikeHolder(context, itemView, viewType, source, time);
            default:
                return null;
        }
    }

    /**
     * Maps result page types to stats titles. Unlisted types, including 304 and 315, give an empty
     * string.
     */
    public static String getItemTitle(int itemType) {
        switch (itemType) {
            case 302:
                return "Cpu Cooler";
            case 303:
                return "Junk Files";
            case 305:
                return "Anti Virus";
            case 307:
                return "Memory Boost";
            case 308:
                return "Notification Cleaner";
            case 325:
                return "App Lock";
            case 326:
                return "Power Saver";
            default:
                return "";
        }
    }
}
