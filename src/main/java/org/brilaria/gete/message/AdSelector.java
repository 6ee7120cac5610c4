package org.brilaria.gete.message;

import com.ads.sdk.AdProviderManager;
import com.ads.sdk.CountLimitConfig;
import com.ads.sdk.CountLimitFilter;
import com.ads.sdk.ConditionFilter;
import com.ads.sdk.EntityTimeFilter;
import com.ads.sdk.ItemFilter;
import com.ads.sdk.FeedGroup;
import com.ads.sdk.FeedItem;
import com.ads.sdk.FeedItemData;
import com.ads.sdk.FeedItemList;
import com.ads.sdk.FilterChain;
import com.ads.sdk.FilterRejectReason;
import com.ads.sdk.FrequencyFilter;
import com.ads.sdk.GroupFrequencyFilter;
import com.ads.sdk.LightFrequencyFilter;
import com.ads.sdk.NetworkFilter;
import com.ads.sdk.StickyDataType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks feed items for a request from groups in a CountLimitConfig; the filter chains are built
 * lazily and then kept in static fields for the life of the process.
 */
public class AdSelector {
    public static FilterChain<CountLimitConfig> preFilters;
    public static FilterChain<FeedGroup> typeFilters;
    public static FilterChain<FeedItemData> functionChain;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static FilterChain<FeedItemData> campaignChain;
    public static List<ItemFilter<FeedItemData>> fallbackFilters;
    public static List<ItemFilter<FeedItemData>> functionFilters;
    public static int requestCount = 0;

    /**
     * Group-level chain: a group is collected only when this chain's check returns null.
     */
    public static FilterChain<FeedGroup> createTypeFilters() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8695,
                new Class[0], FilterChain.class);
        if (proxyResult.isSupported) {
            return (FilterChain<FeedGroup>) proxyResult.result;
        }
        List<ItemFilter<FeedGroup>> filters = new ArrayList<>();
        filters.add(new GroupFrequencyFilter());
        return new FilterChain<>(filters);
    }

    /**
     * Returns the item chain for a group's data type, or null for any other type, in which case
     * collectAds collects nothing from the group.
     */
    public static FilterChain<FeedItemData> filterChainFor(FeedGroup group) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{group}, null, changeQuickRedirect, true, 8694,
                new Class[]{FeedGroup.class}, FilterChain.class);
        if (proxyResult.isSupported) {
            return (FilterChain<FeedItemData>) proxyResult.result;
        }
        if (group.getDataType() == StickyDataType.DATA_TYPE_CAMPAIGN) {
            if (campaignChain == null) {
                List<ItemFilter<FeedItemData>> filters = new ArrayList<>();
                filters.add(new LightFrequencyFilter());
                campaignChain = new FilterChain<>(filters);
            }
            return campaignChain;
        } else if (group.getDataType() == StickyDataType.DATA_TYPE_FUNCTION) {
            // The function chain is built once from functionFilters and then shared and reused.
            if (functionFilters == null) {
                functionFilters = new ArrayList<>();
                functionFilters.add(new FrequencyFilter());
                functionFilters.add(new ConditionFilter());
            }
            if (functionChain == null) {
                functionChain = new FilterChain<>(functionFilters);
            }
            return functionChain;
        } else if (group.getDataType() == StickyDataType.DATA_TYPE_NEWS) {
            List<ItemFilter<FeedItemData>> filters = new ArrayList<>();
            filters.add(new FrequencyFilter());
            filters.add(new NetworkFilter());
            return new FilterChain<>(filters);
        }
        return null;
    }

    /**
     * Returns an empty list for a null config, a failed pre-filter check or null groups; otherwise
     * the list is padded through FeedItemList.fillItems when fewer than requestCount items were
     * built.
     */
    public static List<FeedItem> selectAds(CountLimitConfig config) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 8692,
                new Class[]{CountLimitConfig.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<FeedItem>) proxyResult.result;
        }
        List<FeedItem> result = new ArrayList<>();
        if (config == null) {
            return result;
        }
        // pre-filter
        if (preFilters == null) {
            preFilters = createPreFilters();
        }
        // A non-null FilterRejectReason means the config was rejected.
        if (preFilters.check(config) != null) {
            return result;
        }
        if (config.getItems() == null) {
            return result;
        }
        List<FeedItemData> dataList = new ArrayList<>();
        // filter group
        if (typeFilters == null) {
            typeFilters = createTypeFilters();
        }
        // requestCount is static and collectAds decrements it for each news item, so it must be
        // reset here before any group is scanned.
        requestCount = config.getMaxCount();
        for (int i = 0; i < config.getItems().size(); i++) {
            FeedGroup group = config.getItems().get(i);
            FilterRejectReason result2 = typeFilters.check(group);
            if (result2 == null) {
                collectAds(config.getItems().get(i), dataList);
            }
            // Stop scanning groups once enough items are collected; for example, with maxCount 5
            // and two groups of 3 each, the second group can bring the total to 6, and the trim
            // below cuts it back to 5.
            if (dataList.size() >= requestCount) {
                break;
            }
        }

        if (dataList.size() > requestCount) {
            dataList = dataList.subList(0, requestCount);
        }
        // FeedItem.create may return null, so result can hold fewer items than dataList.
        for (FeedItemData itemData : dataList) {
            FeedItem item = FeedItem.create(itemData);
            if (item != null) {
                result.add(item);
            }
        }
        if (result.size() < requestCount) {
            FeedItemList.fillItems(result, requestCount);
        }
        return result;
    }

    /**
     * Appends accepted items from one group to output, up to the group's limit and the shared
     * requestCount.
     */
    public static void collectAds(FeedGroup group, List<FeedItemData> output) {
        if (PatchProxy.proxy(new Object[]{group, output}, null, changeQuickRedirect, true, 8693,
                new Class[]{FeedGroup.class, List.class}, void.class).isSupported) {
            return;
        }
        int count = 0;
        FilterChain<FeedItemData> currentChain = filterChainFor(group);
        List<FeedItemData> backup = new ArrayList<>();
        if (group.getEntities() != null && currentChain != null) {
            // Works on a copy so that removing items already held by FeedItemList leaves the
            // group's own list untouched.
            List<FeedItemData> itemList = new ArrayList<>(group.getEntities());
            for (int i = 0; i < FeedItemList.getItems().size(); i++) {
                FeedItemData cur = FeedItemList.getItems().get(i).getInfo();
                itemList.remove(cur);
            }
            for (FeedItemData itemData :
                    itemList) {
                FilterRejectReason result = currentChain.check(itemData);
                if (result == null) {
                    // news items are handed to the provider and take one slot off the request
                    if (StickyDataType.DATA_TYPE_NEWS == itemData.getGroup().getDataType()) {
                        AdProviderManager.getInstance().register(itemData);
                        requestCount--;
                    } else {
                        output.add(itemData);
                    }
                    count++;
                } else if (result != FilterRejectReason.PRE_FILTER) {
                    backup.add(itemData);
                }
                // count also counts news items that never reach output, so both limits are checked
                // after every item.
                if (count >= group.getLimit() || output.size() >= requestCount) {
                    break;
                }
            }

            // Only function groups get the fallback pass, which runs the rejected items through
            // a per-call chain of the function filters with EntityTimeFilter added.
            if (count < group.getLimit() && output.size() < requestCount && group.getDataType() == StickyDataType.DATA_TYPE_FUNCTION) {
                if (fallbackFilters == null) {
                    fallbackFilters = new ArrayList<>();
                    fallbackFilters.add(new EntityTimeFilter());
                }
                List<ItemFilter<FeedItemData>> retryFilters = new ArrayList<>(functionFilters);
                retryFilters.addAll(fallbackFilters);
                FilterChain<FeedItemData> retryChain = new FilterChain<>(retryFilters);
                for (FeedItemData itemData :
                        backup) {
                    FilterRejectReason itemResult = retryChain.check(itemData);
                    if (itemResult == null) {
                        output.add(itemData);
                        if (output.size() >= requestCount) {
                            break;
                        }
                    }
                }
            }

        }

        // This ping fires when nothing passed the first pass, including when the group has no
        // items or no chain; fallback additions do not count.
        if (count == 0) {
            FilterReporter.reportGroup(group.getDataType().name, "2006");
        }
    }

    /**
     * Config-level chain; a non-null result from its check makes selectAds return an empty list.
     */
    public static FilterChain<CountLimitConfig> createPreFilters() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8696,
                new Class[0], FilterChain.class);
        if (proxyResult.isSupported) {
            return (FilterChain<CountLimitConfig>) proxyResult.result;
        }
        List<ItemFilter<CountLimitConfig>> filters = new ArrayList<>();
        filters.add(new CountLimitFilter());
        return new FilterChain<>(filters);
    }
}
