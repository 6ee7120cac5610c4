package com.ads.sdk;

import org.brilaria.gete.bridge.CleanBridgeManager;

/**
 * 时间约束判断器
 */
public class EntityTimeFilter extends AdFilter {


    @Override
    public boolean shouldFilter(Object data) {
        return isWithinTimeLimit((FeedItemData) data);
    }

    @Override
    public FilterRejectReason getFilterResult(Object data) {
        return getFilterResult((FeedItemData) data);
    }

    /**
     * 检查时间限制
     */
    public boolean isWithinTimeLimit(FeedItemData entity) {
        if (entity.getTimeInfo() == null) {
            return true;
        }
        if (entity.getKind() != null) {
            return true;
        }
        long timestamp = -1;
        // the reference time depends on the position of the entity type in its enum
        switch (entity.getType().ordinal()) {
            case 1:
                FeedCounterRecord countRecordB = CleanBridgeManager.getInstance().getSecondSource();
                if (countRecordB != null) {
                    timestamp = countRecordB.getTimestamp();
                }
                break;
            case 4:
                FeedScoreRecord scoreRecord = CleanBridgeManager.getInstance().getDataSource();
                if (scoreRecord != null) {
                    timestamp = scoreRecord.getTimestamp();
                }
                break;
            case 13:
                FeedRuleConfig ruleConfig = CleanBridgeManager.getInstance().getThirdSource();
                if (ruleConfig != null) {
                    timestamp = ruleConfig.getLastTime();
                }
                break;
            case 10:
                FeedCounterRecord countRecordC = CleanBridgeManager.getInstance().getFourthSource();
                if (countRecordC != null) {
                    timestamp = countRecordC.getTimestamp();
                }
                break;
            case 9:
                timestamp = CleanBridgeManager.getInstance().getLastUpdateTime();
                // falls through: a present counter record A overrides the session time
            case 2:
                FeedCounterRecord countRecordA = CleanBridgeManager.getInstance().getFirstSource();
                if (countRecordA != null) {
                    timestamp = countRecordA.getTimestamp();
                }
                break;
        }

        if (System.currentTimeMillis() - timestamp < entity.getTimeInfo().getThreshold() * 60 * 60 * 1000) {
            return true;
        }
        entity.setKind(AdStatus.TIME);
        return false;
    }

    public FilterRejectReason getFilterResult(FeedItemData data) {
        return FilterRejectReason.ENTITY_TIME_STATUS_CONDITION_FILTER;
    }
}
