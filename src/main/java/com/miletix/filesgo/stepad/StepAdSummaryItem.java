package com.miletix.filesgo.stepad;

import com.ads.sdk.CountProvider;
import com.meituan.robust.ChangeQuickRedirect;

public class StepAdSummaryItem implements CountProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed value 2, distinct from StepAdItem's 1.
     */
    @Override
    public int getCount() {
        return 2;
    }
}
