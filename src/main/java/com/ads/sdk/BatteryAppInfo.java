package com.ads.sdk;

/**
 * A row of a typed list (apps, processes, tips): the type picks the row's view.
 */
public interface BatteryAppInfo {

    default int getViewType() {
        return 0;
    }

    default int getItemType() {
        return getViewType();
    }

    default int getType() {
        return getViewType();
    }
}
