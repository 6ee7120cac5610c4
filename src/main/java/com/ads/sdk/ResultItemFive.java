package com.ads.sdk;

import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Result card with type code 5, used for holder selection.
 */
public class ResultItemFive extends ResultCard {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int count() {
        return 5;
    }
}
