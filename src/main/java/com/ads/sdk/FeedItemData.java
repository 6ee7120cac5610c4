package com.ads.sdk;

import android.text.TextUtils;

/**
 * Plain data holder; most getters return fields as set, while title, description, display text and
 * type derive from kind and timeInfo.
 */
public class FeedItemData {
    public String typeName;
    public int sortOrder;
    public String primaryText;
    public int impressions;
    public String secondaryText;
    public int clicks;
    public String fallbackText;
    public int maxShows;
    public String extraText;
    public int cooldownMs;
    public String extraText2;
    public String subtitle;
    public int priority;
    public FeedConfig config;
    public FeedGroup group;
    public FeedAction action;
    public ActionTrigger layout;
    public String extraText3;
    public TimeFeedInfo timeInfo;
    public AdStatus kind;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setConfig(FeedConfig config) {
        this.config = config;
    }

    public void setGroup(FeedGroup group) {
        this.group = group;
    }

    public void setAction(FeedAction action) {
        this.action = action;
    }

    public void setLayout(ActionTrigger layout) {
        this.layout = layout;
    }

    public void setTimeInfo(TimeFeedInfo timeInfo) {
        this.timeInfo = timeInfo;
    }

    public void setKind(AdStatus kind) {
        this.kind = kind;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
    }

    public void setImpressions(int impressions) {
        this.impressions = impressions;
    }

    public int getImpressions() {
        return impressions;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public int getClicks() {
        return clicks;
    }

    public void setFallbackText(String fallbackText) {
        this.fallbackText = fallbackText;
    }

    public void setMaxShows(int maxShows) {
        this.maxShows = maxShows;
    }

    public int getMaxShows() {
        return maxShows;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setCooldownMs(int cooldownMs) {
        this.cooldownMs = cooldownMs;
    }

    public int getCooldownMs() {
        return cooldownMs;
    }

    public void setExtraText2(String extraText2) {
        this.extraText2 = extraText2;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Time items take their title from timeInfo when present; otherwise primaryText, even for time
     * items without time info.
     */
    public String getTitle() {
        if (kind == AdStatus.TIME && timeInfo != null) {
            return timeInfo.getTitle();
        }
        return primaryText;
    }

    public void setExtraText3(String extraText3) {
        this.extraText3 = extraText3;
    }

    /**
     * Throws if group is null. Only function-type groups may take the description from timeInfo;
     * every other path returns secondaryText.
     */
    public String getDescription() {
        if (group.getDataType() == StickyDataType.DATA_TYPE_FUNCTION) {
            if (kind == AdStatus.TIME && timeInfo != null) {
                return timeInfo.getSubtitle();
            }
            return secondaryText;
        }
        return secondaryText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Unknown or null type names fall back to TYPE_NONE instead of throwing.
     */
    public StickyType getType() {
        try {
            return StickyType.valueOf(this.typeName);
        } catch (Exception e) {
            return StickyType.TYPE_NONE;
        }
    }

    /**
     * An empty or null text from timeInfo falls back to fallbackText, so non-time items always
     * show fallbackText.
     */
    public String getDisplayText() {
        String displayText = null;
        if (this.kind == AdStatus.TIME && timeInfo != null) {
            displayText = timeInfo.getTitle();
        }
        return TextUtils.isEmpty(displayText) ? fallbackText : displayText;
    }

    public String getExtraText() {
        return extraText;
    }

    public ActionTrigger getLayout() {
        return layout;
    }

    public FeedConfig getConfig() {
        return config;
    }

    public FeedAction getAction() {
        return action;
    }

    public AdStatus getKind() {
        return kind;
    }

    public TimeFeedInfo getTimeInfo() {
        return timeInfo;
    }

    /**
     * Null when no group is set, unlike getDescription, which needs a group.
     */
    public StickyDataType getItemType() {
        if (group == null) {
            return null;
        }
        return group.getDataType();
    }

    public FeedGroup getGroup() {
        return group;
    }

    public String getExtraText2() {
        return extraText2;
    }

    public String getExtraText3() {
        return extraText3;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * @return The type name, followed by ':' and the subtitle when a subtitle is set
     */
    public String getCompositeKey() {
        String key = getSubtitle();
        if (TextUtils.isEmpty(key)) {
            return getTypeName();
        }
        return getTypeName() + ":" + key;
    }
}
