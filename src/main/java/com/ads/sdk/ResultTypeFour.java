package com.ads.sdk;

import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Result card whose type is fixed at 4.
 */
public class ResultTypeFour extends ResultCard {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int count() {
        return 4;
    }
}
