package com.ads.sdk;

import org.brilaria.gete.message.MessageTemplates;

/** Wrapper of FeedItemData, makes temporary info while displaying */
public class FeedItem {
    public final FeedItemData info;

    public final String title;
    public final String subtitle;
    public boolean disabled;
    public long shownAt = -1;

    /** reads title and description from info and applies the matching template */
    public FeedItem(FeedItemData info) {
        // info must not be null; create() is the null-tolerant entry point.
        this.info = info;
        // Time items with time info use the scan template; all others use the type template,
        // matching how FeedItemData picks its texts.
        if (info.getKind() == AdStatus.TIME && info.getTimeInfo() != null) {
            title = MessageTemplates.applyScanTemplate(info, info.getTitle());
            subtitle = MessageTemplates.applyScanTemplate(info, info.getDescription());
        } else {
            title = MessageTemplates.applyTypeTemplate(info, info.getTitle());
            subtitle = MessageTemplates.applyTypeTemplate(info, info.getDescription());
        }
    }

    public static FeedItem create(FeedItemData info) {
        if (info != null) {
            return new FeedItem(info);
        }

        return null;
    }

    public FeedItemData getInfo() {
        return info;
    }

    public String getTypeName() {
        return info.getTypeName();
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDisplayText() {
        return info.getDisplayText();
    }

    public String getExtraText() {
        return info.getExtraText();
    }

    public String getExtraText2() {
        return info.getExtraText2();
    }

    public StickyType getType() {
        return info.getType();
    }

    public StickyDataType getItemType() {
        return info.getItemType();
    }

    public String getExtraText3() {
        return info.getExtraText3();
    }

    public FeedTarget getTargetA() {
        return info.getGroup().getFirstTarget();
    }

    public FeedTarget getTargetB() {
        return info.getGroup().getSecondTarget();
    }

    public String getRawSubtitle() {
        return info.getSubtitle();
    }

    public String getCompositeKey() {
        return info.getCompositeKey();
    }

    /**
     * Despite the name this returns the cooldown value, not FeedItemData's sortOrder.
     */
    public int getSortOrder() {
        return info.getCooldownMs();
    }

    public int getGroupKind() {
        return info.getGroup().getKind();
    }

    public boolean isEnabled() {
        return !disabled;
    }

    public String getGroupName() {
        return info.getGroup().getDataType().name;
    }

    public int getGroupCooldown() {
        return info.getGroup().getCooldownMinutes();
    }

    /**
     * With shownAt still -1 the elapsed time is huge, so an item never shown counts as showing
     * only if its priority duration exceeds the current epoch time.
     */
    public boolean isShowing() {
        long priority = DurationUtil.toMillis(info.getPriority());
        return ((System.currentTimeMillis() - shownAt) < priority);
    }

    /**
     * Only the first call sets the time; later calls keep the original start so the showing window
     * is not extended.
     */
    public void markShown() {
        // record the first time the item was shown
        if (shownAt == -1) {
            shownAt = System.currentTimeMillis();
        }
    }

    /**
     * Stores display times for both the item key and its group, then re-enables the item.
     */
    public void clearRecords() {
        FeedDisplayStats.saveLastDisplayTime(getCompositeKey());
        FeedGroupStats.recordDisplay(getGroupName());
        setDisabled(false);
    }
}
