package com.ads.sdk;

import java.util.Random;

import org.brilaria.gete.message.FilterReporter;

/**
 * 组内频控判断器
 */
public class GroupFrequencyFilter extends AdFilter {
    // -1 cooldown, -3 daily count, -4 daily total, -5 probability miss
    public int errorCode;

    @Override
    public boolean shouldFilter(Object group) {
        return isAllowed((FeedGroup) group);
    }

    @Override
    public FilterRejectReason getFilterResult(Object data) {
        return getFilterResult((FeedGroup) data);
    }

    public boolean isAllowed(FeedGroup group) {
        // 获取组配置
        String groupId = "default_group";
        // FeedGroupStats records displays under the group's data type name (FeedItem.getGroupName).
        if (group.getDataType() != null) {
            groupId = group.getDataType().name;
        }

        // 1. 冷却时间
        if (group.getCooldownMinutes() > 0) {
            long lastShowTime = FeedGroupStats.getLastDisplayTime(groupId);
            long cooldownMs = group.getCooldownMinutes() * 60 * 1000;
            if (System.currentTimeMillis() - lastShowTime < cooldownMs) {
                FilterReporter.reportGroup(groupId,"2002");
                errorCode = -1;
                return true;
            }
        }

        // 2. 每日展示次数
        int todayCount = FeedGroupStats.getDisplayCountToday(groupId);
        if (todayCount >= group.getDayLimit()) {
            errorCode = -3;
            FilterReporter.reportGroup(groupId,"2003");
            return true;
        }

        int allCount = FeedGroupStats.getTotalMessageCountToday(groupId);
        if (allCount >= group.getMaxCountTotal()) {
            errorCode = -4;
            FilterReporter.reportGroup(groupId,"2004");
            return true;
        }

        // 3. 展示概率
        Random random = new Random();
        if (random.nextInt(100) >= group.getProbability()) {
            errorCode = -5;
            FilterReporter.reportGroup(groupId,"2005");
            return true;
        }

        return false;
    }




    public FilterRejectReason getFilterResult(FeedGroup data) {
        return FilterRejectReason.PRE_FILTER;
    }
}
