package com.ads.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AdCacheFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 解析广告源，创建展示级缓存
     */
    public static Placement create(Context context, String requestId, String dataStr, long cacheTimeInMillis, String slotId) {
        Placement placement;
        String adPidJson;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, requestId, dataStr, new Long(cacheTimeInMillis), slotId}, null, changeQuickRedirect, true, 8450, new Class[]{Context.class, String.class, String.class, Long.TYPE, String.class}, Placement.class);
        if (proxy.isSupported) {
            return (Placement) proxy.result;
        }
        // Returns null without a context or request id; otherwise a placement is always returned,
        // possibly with no groups.
        if (context != null && !TextUtils.isEmpty(requestId)) {
            placement = new Placement(slotId);
            placement.setRequestId(requestId);
            placement.setCacheTime(cacheTimeInMillis);
            // Tag "0" marks a placement built by this parser.
            placement.setTag("0");
            if (TextUtils.isEmpty(dataStr)) {
                // dataStr无数据或非正常数据 维持placement
                return placement;
            }
            // 客户端配置 是否启用配置
            boolean isEnabled = AdConfigManager.getInstance(context).isEnabled();
            // 是否开启单slot内部层级的广告源限制
            boolean isPlacementLimitEnabled = BlacklistManager.isPlacementLimitEnabled();
            // 工具检测是否启用
            boolean isStatisticsEnabled = FilterManager.getInstance(AppContext.getAppContext()).isStatisticsEnabled();
            // 每个slot的广告都解析counter 每个slot的counter从100开始递减
            int counter = 0;

            // Format: groups split by ",", levels within a group by "##", entries within a level
            // by "||", and each entry is "channel:placementId". For example "a:1||b:2##c:3,d:4"
            // gives group 1 with two levels and group 2 with one.
            String[] dataArr = dataStr.split(",");
            if (dataArr.length == 0){
                return placement;
            }
            int position = 0;
            for (String groupStr : dataArr) {
                if (!TextUtils.isEmpty(groupStr)) {
                    // Position counts only non-empty groups, so ",,x:1" still puts x into group 1.
                    position++;
                    // Level index starts at 1 and only advances when a level yields at least one
                    // source, so the index numbers stay contiguous.
                    int index_Waterfall = 1;
                    String[] dataArr2 = groupStr.split("##");
                    List<Waterfall> waterfallList = new ArrayList<>();
                    // dataArr2 是 有序的 级别Waterfall
                    for (String levelStr : dataArr2) {
                        String[] dataArr3 = levelStr.split("\\|\\|");
                        Waterfall waterfall = null;
                        List<AdSource> adList = new ArrayList<>();
                        for (String entryStr : dataArr3) {
                            String[] dataArr4 = entryStr.split(":");
                            // An entry needs exactly one colon with both sides non-empty; anything
                            // else is skipped quietly.
                            if (dataArr4.length == 2 && !TextUtils.isEmpty(dataArr4[0]) && !TextUtils.isEmpty(
                                    dataArr4[1])) {
                                // dataArr4[1] = placementId is Ready
                                if (!isEnabled || AdConfigManager.getInstance(context).isPlacementAllowed(dataArr4[1])) {
                                    // 当前广告位 是否限制使用
                                    if (!isPlacementLimitEnabled || !BlacklistManager.isLimited(context, dataArr4[1])) {
                                        // 渠道名 根据dataArr4[0] 渠道名称获取
                                        // 渠道广告类名 根据 channelName 渠道广告类名单例获得
                                        String channelClassName = AdSourceUtil.getAdClass(dataArr4[0]);
                                        // 渠道 是否无效 channelClassName is null || channelName is null
                                        // 以上所有条件为 一个广告源 是否Ready
                                        if (!TextUtils.isEmpty(dataArr4[0]) && (!isStatisticsEnabled
                                                || !SourceFilter
                                                .isLimitReached(AppContext.getAppContext(), dataArr4[0]))
                                                && !TextUtils.isEmpty(channelClassName)) {
                                            AdSource adSource = new AdSource();
                                            adSource.setCacheTime(cacheTimeInMillis);
                                            adSource.setAdClass(channelClassName);
                                            adSource.setAdExtra(slotId);
                                            // Custom
                                            int customPlacementLimit = CloudPlacementFilter
                                                    .getInstance(context).getPlacementLimit(slotId, dataArr4[1]);
                                            // A positive custom limit wins. Otherwise the count
                                            // falls 100, 99, 98 across the whole slot in parse
                                            // order, and the counter only moves for sources that
                                            // are not custom.
                                            if (customPlacementLimit > 0) {
                                                adSource.setCount(customPlacementLimit);
                                            } else {
                                                adSource.setCount(100 - counter);
                                                counter++;
                                            }
                                            // 渠道名称
                                            adSource.setAdName(dataArr4[0]);
                                            // 渠道别名
                                            adSource.setAdFlag(AdSourceUtil.getAdAlias(dataArr4[0]));
                                            // The pid is pasted in without escaping, so a quote in
                                            // the pid breaks the JSON.
                                            adPidJson = "{\"ad_pid\": \"" + dataArr4[1] + "\"}";
                                            // 设置广告源 Ad_pid
                                            adSource.setAdSource(adPidJson);
                                            // 解析广告源对应的处理器并赋值
                                            adSource.parseAdInfo(channelClassName, adPidJson);
                                            // 对照已存在的AdSource
                                            if (!RequestDupChecker.getInstance().isDuplicated(adSource)) {
                                                adList.add(adSource);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // dataArr2每个级别的渠道List 解析完成adList后
                        Waterfall waterfall2;
                        if (!adList.isEmpty()) {
                            waterfall2 = new Waterfall(position, index_Waterfall);
                            waterfall2.setAdList((adList));
                            index_Waterfall++;
                        } else {
                            // waterfall is never assigned, so an empty level adds nothing.
                            waterfall2 = waterfall;
                        }

                        if (waterfall2 != null) {
                            waterfallList.add(waterfall2);
                        }

                    }

                    if (!waterfallList.isEmpty()) {
                        // position 层级 1 2等
                        placement.addToGroup(waterfallList, position);
                    }

                }
            }
            return placement;
        }
        return null;
    }

}
