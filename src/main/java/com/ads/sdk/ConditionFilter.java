package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.brilaria.gete.bridge.CleanBridgeManager;
import org.brilaria.gete.message.MessageReporter;

public class ConditionFilter extends AdFilter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean shouldFilter(Object t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8821, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return isFiltered((FeedItemData) t);
    }

    @Override
    public FilterRejectReason getFilterResult(Object t) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 8820, new Class[]{Object.class}, FilterRejectReason.class);
        if (proxyResult.isSupported) {
            return (FilterRejectReason) proxyResult.result;
        }
        return getEntityFilterResult((FeedItemData) t);
    }

    public boolean isFiltered(FeedItemData item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 8819, new Class[]{FeedItemData.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A layout takes precedence: when one is present, the config is not consulted.
        if (item.getLayout() != null) {
            boolean isNotAllowed = !item.getLayout().isAllowed();
            if (isNotAllowed) {
                MessageReporter.report(item.getTypeName(), "3006");
                return true;
            }
            // Kind is set only on a pass, so a rejected item keeps its earlier kind.
            item.setKind(AdStatus.IMMEDIATELY);
            return false;
        }
        if (item.getConfig() != null) {
            // -1 means no value. It stays when the ordinal has no case or when the source returns
            // null.
            float standard = -1;
            // 按条件类型取当前值，取不到时保持 -1
            switch (item.getType().ordinal()) {
                case 1:
                    // Most sources give their value through getWeight. Case 13 reads getOpenTimes
                    // instead.
                    FeedCounterRecord ecpmData = CleanBridgeManager.getInstance().getSecondSource();
                    if (ecpmData != null) {
                        standard = ecpmData.getWeight();
                    }
                    break;
                case 2:
                    FeedCounterRecord ctrData = CleanBridgeManager.getInstance().getFirstSource();
                    if (ctrData != null) {
                        standard = ctrData.getWeight();
                    }
                    break;
                case 4:
                    FeedScoreRecord appAgeData = CleanBridgeManager.getInstance().getDataSource();
                    if (appAgeData != null) {
                        standard = appAgeData.getWeight();
                    }
                    break;
                case 10:
                    FeedCounterRecord batteryData = CleanBridgeManager.getInstance().getFourthSource();
                    if (batteryData != null) {
                        standard = batteryData.getWeight();
                    }
                    break;
                case 11:
                    FeedCounterRecord totalClicksData = CleanBridgeManager.getInstance().getFifthSource();
                    if (totalClicksData != null) {
                        standard = totalClicksData.getWeight();
                    }
                    break;
                case 12:
                    standard = CleanBridgeManager.getInstance().getRefreshInterval();
                    break;
                case 13:
                    FeedRuleConfig totalExpData = CleanBridgeManager.getInstance().getThirdSource();
                    if (totalExpData != null) {
                        standard = totalExpData.getOpenTimes();
                    }
                    break;
                case 14:
                    standard = CleanBridgeManager.getInstance().getRetryCount();
                    break;
                case 15:
                    FeedCounterRecord todayExpData = CleanBridgeManager.getInstance().getSixthSource();
                    if (todayExpData != null) {
                        standard = todayExpData.getWeight();
                    }
                    break;
                case 18:
                    standard = CleanBridgeManager.getInstance().getMinTemperature();
                    break;
                case 19:
                    standard = CleanBridgeManager.getInstance().getMaxTemperature();
                    break;
                case 20:
                    standard = CleanBridgeManager.getInstance().getHumidityCode();
                    break;
                case 21:
                    standard = CleanBridgeManager.getInstance().getPressure();
                    break;
                case 22:
                    standard = CleanBridgeManager.getInstance().getWindSpeed();
                    break;
                case 23:
                    standard = CleanBridgeManager.getInstance().getWindDirection();
                    break;
                case 24:
                    standard = CleanBridgeManager.getInstance().getVisibility();
                    break;
                case 25:
                    standard = CleanBridgeManager.getInstance().getUvIndex();
                    break;
            }
            // Any negative value, including one read from the bridge, rejects with no report,
            // unlike a failed match.
            if (standard < 0) {
                return true;
            }
            boolean passed = item.getConfig().accepts(standard);
            if (!passed) {
                MessageReporter.report(item.getTypeName(), "3006");
                return true;
            }
            // Marks that this item passed on the config path, not the layout path.
            item.setKind(AdStatus.CONDITION);
            return false;
        }
        // An item with neither a layout nor a config is rejected with no report.
        return true;
    }

    public FilterRejectReason getEntityFilterResult(FeedItemData itemData) {
        return FilterRejectReason.ENTITY_CONDITION_FILTER;
    }

}
