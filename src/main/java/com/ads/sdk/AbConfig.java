package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AbConfig extends AbBase {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static AbConfig scheduleClearEvents() {

        // Robust patch hook: a loaded patch may replace the factory's result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null,
                changeQuickRedirect, true, 14126, new Class[]{}, AbConfig.class);

        if (proxy.isSupported) return (AbConfig) proxy.result;

        // Each call builds a new instance; none is cached.
        return new AbConfig();
    }

    private static final AbConfig INSTANCE = new AbConfig();

    public static AbConfig getInstance() {
        return INSTANCE;
    }

    /** Writes the queued A/B events after the given delay. */
    public void recordPageTime(String reason, long delayMs) {
        schedule(reason, delayMs);
    }

    private AbConfig() {
        super();
    }

    @Override
    public String getTableSuffix() {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this,
                changeQuickRedirect, false, 14127, new Class[]{}, String.class);

        if (proxy.isSupported) return (String) proxy.result;

        // Prefixing the process name keeps each process's table separate.
        return AdUtils.getProcessName() + "_ab_el_v1";
    }

    @Override
    public String getChannel() {
        return "ab_ch";
    }

    @Override
    public int getVersion() {
        // Version of this config's stored events.
        return 1;
    }
}
