package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * StickyBar 中的一个 Item
 * */
 public class StickyItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Item id
     * */
    public String key;
    /**
     * Item类型
     * */
    public String typeName;
    /**
     * Item标题
     * */
    public String title;
    /**
     * Item Icon
     * */
    public String icon;
    /**
     * Item 跳转URL
     * */
    public String url;
    /**
     * 得分 控制展示
     * */
    public float score = -1.0F;
    /**
     * 描述
     * */
    public String summary;
    /**
     * Item跳转其他参数
     * */
    public String extra;
    /**
     * Item过滤规则
     * */
    public FeedConfig rule;

    public String getTypeName() {
        return this.typeName;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setRule(FeedConfig rule) {
        this.rule = rule;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Maps typeName to a StickyType by the enum constant name (for example "TYPE_CPU"), not by its
     * label ("cpu"). A null or unknown name gives TYPE_NONE.
     */
    public StickyType getType() {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[0],
                        this,
                        changeQuickRedirect,
                        false,
                        8881,
                        new Class[0],
                        StickyType.class);
        if (result.isSupported) {
            return (StickyType) result.result;
        }
        try {
            return StickyType.valueOf(this.typeName);
        } catch (Exception e) {
            return StickyType.TYPE_NONE;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Availability is decided by the rule using this item's score. rule is dereferenced here
     * without a null check.
     */
    public boolean isAvailable() {
        PatchProxyResult result =
                PatchProxy.proxy(
                        new Object[0],
                        this,
                        changeQuickRedirect,
                        false,
                        8882,
                        new Class[0],
                        Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return this.rule.accepts(this.score);
    }

    public String getSummary() {
        return this.summary;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }
}
