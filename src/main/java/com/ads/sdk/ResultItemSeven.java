package com.ads.sdk;

import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Result card whose type code is 7; adapters choose a holder by this value.
 */
public class ResultItemSeven extends ResultCard {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int count() {
        // Must stay distinct from the other ResultCard type codes.
        return 7;
    }
}
