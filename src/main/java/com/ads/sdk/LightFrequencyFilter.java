package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;

import org.brilaria.gete.message.MessageReporter;

/**
 * Like FrequencyFilter, but without the action-window and click checks. It also records which
 * check failed in failCode.
 */
public class LightFrequencyFilter extends AdFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays 0 until a check fails, then -1 for the interval, -2 for the daily count and -3 for
     * sampling. A pass never resets it, so it keeps the last failure across calls on this
     * instance.
     */
    public int failCode = 0;

    @Override
    public boolean shouldFilter(Object t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8824, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isFiltered((FeedItemData) t);
    }

    @Override
    public FilterRejectReason getFilterResult(Object t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8823, new Class[]{Object.class}, FilterRejectReason.class);
        if (proxyResult.isSupported) {
            return (FilterRejectReason) proxyResult.result;
        }
        return getPreFilterResult((FeedItemData) t);
    }

    public boolean isFiltered(FeedItemData item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 8822, new Class[]{FeedItemData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String feedKey = item.getCompositeKey() != null ? item.getCompositeKey() : "default_entity_name";

        long lastDisplayTime = FeedDisplayStats.getLastDisplayTime(feedKey);
        // Minutes to milliseconds, as in FrequencyFilter: a sort order of 5 gives 300000 ms.
        long withinIntervalLimit = item.getSortOrder() * (60 * 1000);
        boolean nowWithinIntervalLimit = System.currentTimeMillis() - lastDisplayTime < withinIntervalLimit;
        if (nowWithinIntervalLimit) {
            failCode = -1;
            MessageReporter.report(feedKey, "3002");
            return true;
        }

        long displayCount = FeedDisplayStats.getDisplayCountToday(feedKey);
        boolean exceedDailyLimit = displayCount >= item.getImpressions();
        if (exceedDailyLimit) {
            failCode = -2;
            MessageReporter.report(feedKey, "3003");
            return true;
        }

        // The same percent sampling as FrequencyFilter: a getMaxShows of 30 lets about 30 in 100
        // calls pass.
        int shuffleResult = new Random().nextInt(100);
        boolean outShuffleResult = shuffleResult >= item.getMaxShows();
        if (outShuffleResult) {
            failCode = -3;
            MessageReporter.report(feedKey, "3005");
            return true;
        }

        return false;
    }


    public FilterRejectReason getPreFilterResult(FeedItemData item) {
        return FilterRejectReason.PRE_FILTER;
    }
}
