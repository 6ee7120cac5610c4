package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 触发类型
 */
public enum ActionTriggerType {

    /**
     * ActionTrigger.isAllowed branches on these names.
     */
    INSTALL,
    UNINSTALL,
    WIFI,
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
}
