package com.ads.sdk;

import java.util.ArrayList;
import java.util.List;

public class StrategyRequest {
    /**
     * Holds exactly one category, added by the constructor, so the joined key and the size checks
     * against loaded maps rely on a single entry.
     */
    private List<String> categories = new ArrayList<>();
    private String trigger;
    private String action;
    private String key;
    private boolean sync;
    public boolean valid = false;
    public boolean forceRefresh;

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean value) {
        this.sync = value;
    }

    public StrategyRequest(String category, boolean valid) {
        this.addCategory(category);
        this.valid = valid;
    }

    private void addCategory(String category) {

        this.categories.add(category);
        // The action is the category itself; the cloud result is later looked up by this value.
        this.action = category;
    }

    public List<String> getCategories() {
        return categories;
    }

    public String getTrigger() {
        return trigger;
    }

    public String getAction() {
        return action;
    }

    public void setTrigger(String trigger) {
        this.trigger = trigger;
    }

    public String getKey() {
        // The key is built once and cached, so it never reflects changes made to the categories
        // list afterwards.
        if (key == null) {
            key = AvStringUtils.join(categories, ",");
        }
        return key;
    }
}
