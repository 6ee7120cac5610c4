package com.ads.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 网络过滤器
 */
public class NetworkFilter extends AdFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True only when an active network exists and reports itself available. No active network
     * counts as unavailable.
     */
    public static boolean isNetworkAvailable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8812, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContext.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    @Override
    public boolean shouldFilter(Object t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8815, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The raw AdFilter type forces a cast here. A non-null item of any other type throws
        // ClassCastException.
        return isFiltered((FeedItemData) t);
    }

    @Override
    public FilterRejectReason getFilterResult(Object t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8814, new Class[]{Object.class}, FilterRejectReason.class);
        if (proxyResult.isSupported) {
            return (FilterRejectReason) proxyResult.result;
        }
        return getEntityFilterResult((FeedItemData) t);
    }

    public boolean isFiltered(FeedItemData item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 8813, new Class[]{FeedItemData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The item is never read. Rejection depends only on the network, the global switch and the
        // configured feed id.
        boolean networkAvailable = isNetworkAvailable();
        if (!networkAvailable) {
            return true;
        }
        boolean feedTotalSwitchOff = !BaiduFeedConfig.isTotalSwitchOn();
        if (feedTotalSwitchOff) {
            return true;
        }
        String entityName = BaiduFeedConfig.getFeedId();
        // A null or empty feed id rejects.
        return TextUtils.isEmpty(entityName);

    }

    public FilterRejectReason getEntityFilterResult(FeedItemData itemData) {
        return FilterRejectReason.ENTITY_CONDITION_FILTER;
    }
}
