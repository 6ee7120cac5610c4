package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Child row showing a text tip; view type 0.
 */
public class TipItem implements BatteryAppInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CharSequence text;

    @Override
    public int getViewType() {
        return 0;
    }
}
