package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;

public class DaemonConfig extends BasePatchable {
    /**
     * The class object also serves as the lock that ServiceRegistry reads the "services"
     * preference under.
     */
    public static final String className = DaemonConfig.class.getName();
    public static ChangeQuickRedirect changeQuickRedirect;

    public DaemonConfig() {
    }
}
