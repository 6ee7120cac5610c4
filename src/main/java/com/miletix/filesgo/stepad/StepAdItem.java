package com.miletix.filesgo.stepad;

import com.ads.sdk.CountProvider;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * One row of the step ad list, holding the package whose ads were counted and how many.
 */
public class StepAdItem implements CountProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String packageName;
    public int count = 0;

    /**
     * Returns a constant per item type, not the count field; the summary item returns 2.
     */
    @Override
    public int getCount() {
        return 1;
    }
}
