package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 触发类型
 */
public enum TriggerType2 {

    /**
     * ActionTrigger.isAllowed branches on these names.
     */
    INSTALL,
    UNINSTALL,
    WIFI,
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
}
