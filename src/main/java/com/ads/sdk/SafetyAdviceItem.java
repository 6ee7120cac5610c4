package com.ads.sdk;

import android.view.View;

/**
 * The card that advises turning real-time protection on: enable, or open the menu to ignore it.
 */
public class SafetyAdviceItem implements ResultItem {
    public SafetyAdviceListener listener;

    @Override
    public int getItemType() {
        return 3;
    }

    public interface SafetyAdviceListener {
        void onEnableClick(SafetyAdviceItem item);

        void onMenuClick(SafetyAdviceItem item, View anchorView);
    }
}
