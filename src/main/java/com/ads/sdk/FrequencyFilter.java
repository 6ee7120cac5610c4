package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;

import org.brilaria.gete.message.MessageReporter;

public class FrequencyFilter extends AdFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean shouldFilter(Object t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8818, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isFiltered((FeedItemData) t);
    }

    @Override
    public FilterRejectReason getFilterResult(Object t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8817, new Class[]{Object.class}, FilterRejectReason.class);
        if (proxyResult.isSupported) {
            return (FilterRejectReason) proxyResult.result;
        }
        return getPreFilterResult((FeedItemData) t);
    }

    public boolean isFiltered(FeedItemData item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 8816, new Class[]{FeedItemData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // An item without an action window is rejected with no report.
        FeedAction action = item.getAction();
        if (action == null) {
            return true;
        }
        // Items without a composite key share their stats under one fallback key.
        String feedKey = item.getCompositeKey() != null ? item.getCompositeKey() : "default_entity_name";
        // Every later rejection reports its own code under feedKey.
        boolean actionNotActive = !action.isActiveNow();
        if (actionNotActive) {
            MessageReporter.report(feedKey, "3008");
            return true;
        }
        long lastDisplayTime = FeedDisplayStats.getLastDisplayTime(feedKey);
        // The sort order is read as minutes between displays: 5 gives 300000 ms.
        long withinIntervalLimit = item.getSortOrder() * 60 * 1000;
        boolean skipByFrequency = System.currentTimeMillis() - lastDisplayTime < withinIntervalLimit;
        if (skipByFrequency) {
            MessageReporter.report(feedKey, "3002");
            return true;
        }
        long displayCount = FeedDisplayStats.getDisplayCountToday(feedKey);
        boolean skipByCount = displayCount >= item.getImpressions();
        if (skipByCount) {
            MessageReporter.report(feedKey, "3003");
            return true;
        }
        int clickTimes = FeedDisplayStats.getClickTimesToday(feedKey);
        // Clicks are counted per day, the same as displays.
        boolean skipByCountClick = clickTimes >= item.getClicks();
        if (skipByCountClick) {
            MessageReporter.report(feedKey, "3007");
            return true;
        }
        // Yields 0..99, so getMaxShows acts as a percent. At 30 about 30 in 100 calls pass; 0
        // always rejects, and 100 or more never does.
        int frequency = new Random().nextInt(100);
        boolean skipByProbability = frequency >= item.getMaxShows();
        if (skipByProbability) {
            MessageReporter.report(feedKey, "3005");
            return true;
        }
        return false;
    }

    public FilterRejectReason getPreFilterResult(FeedItemData item) {
        return FilterRejectReason.PRE_FILTER;
    }

}
