package com.ads.sdk;

import java.util.Random;

import org.brilaria.gete.message.FilterReporter;

/**
 * 规则判断器
 */
public class CountLimitFilter extends AdFilter {

    // -1 cooldown, -3 daily count, -4 daily total, -5 probability miss
    public int errorCode;
    @Override
    public boolean shouldFilter(Object config) {
        return isAllowed((CountLimitConfig) config);
    }
    @Override
    public FilterRejectReason getFilterResult(Object data) {
        return getFilterResult((CountLimitConfig) data);
    }

    public boolean isAllowed(CountLimitConfig config) {
        // 1. 冷却时间
        if (config.getCooldownMinutes() > 0) {
            long lastShowTime = FeedModuleStats.getLastDisplayTime();
            long cooldownMs = config.getCooldownMinutes() * 60 * 1000;
            if (System.currentTimeMillis() - lastShowTime < cooldownMs) {
                errorCode = -1;
                FilterReporter.report("","");
                return true;
            }
        }

        // 2. 每日展示次数
        int todayCount = FeedModuleStats.getDisplayCountToday();
        if (todayCount >= config.getMaxCount()) {
            errorCode = -3;
            FilterReporter.report("","");
            return true;
        }

        // 3. 每日总消息次数
        int totalCount = FeedModuleStats.getTotalMessageCountToday();
        if (totalCount >= config.getMaxCountTotal()) {
            errorCode = -4;
            FilterReporter.report("","");
            return true;
        }

        // 4. 展示概率
        Random random = new Random();
        if (random.nextInt(100) >= config.getProbability()) {
            errorCode = -5;
            FilterReporter.report("","");
            return true;
        }

        return false;
    }

    public FilterRejectReason getFilterResult(CountLimitConfig data) {
        return FilterRejectReason.PRE_FILTER;
    }
}
