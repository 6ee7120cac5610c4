package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * count() returns state, which defaults to 0. GuideViewHolder acts on clicks only at 1.
 */
public class GuideItem implements CardEntry {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ActionListener listener;
    public int iconRes;
    private int state = 0;
    public String title;
    public String description;

    public void setCount(int enabled) {
        this.state = enabled;
    }

    @Override
    public int count() {
        return state;
    }

    public interface ActionListener {
        void onAction();
    }
}
