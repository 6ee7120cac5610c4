package com.ads.sdk;

import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Result card with type code 2, used for holder selection.
 */
public class ResultItemTwo extends ResultCard {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public int count() {
        return 2;
    }
}
