package com.ads.sdk;

import com.miletix.filesgo.ui.result.ResultCard;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description item 类型为 3 的结果卡片
 */

public class SubtypeThreeResultItem extends ResultCard {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public int count() {
        return 3;
    }
}
