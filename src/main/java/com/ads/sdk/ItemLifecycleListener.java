package com.ads.sdk;

public interface ItemLifecycleListener {
    /**
     * Callbacks for ListItem changes; the At variants also carry an int value.
     */
    void onAdded(ListItem item);

    void onRemoved(ListItem item);

    void onUpdated(ListItem item);

    void onAddedAt(ListItem item, int value);

    void onRemovedAt(ListItem item, int value);

    void onBind(AdResponse adResponse, AdStrategy config);

    void onReset();
}
