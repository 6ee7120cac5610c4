package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 固定消息展示模块
 * */
public class StickyData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 当前模块信息是否有效
     * */
    public boolean ready;

    /**
     * 模块label
     *
     * */
    public String label;

    /**
     * Item列表
     * */
    public List<StickyItem> items;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setItems(List<StickyItem> items) {
        this.items = items;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return this.ready;
    }

    public List<StickyItem> getItems() {
        return this.items;
    }
}
