package com.ads.sdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class MemoryCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reads from the process-wide strategy cache. The result holds only cache hits and may be
     * empty.
     */
    public Map<String, Placement> load(StrategyRequest strategyRequest) {
        if (PatchProxy.isSupport(new Object[]{strategyRequest}, this, changeQuickRedirect, false, 7791, new Class[]{StrategyRequest.class}, Map.class)) {
            return (Map)PatchProxy.accessDispatch(new Object[]{strategyRequest}, this, changeQuickRedirect, false, 7791, new Class[]{StrategyRequest.class}, Map.class);
        }
        return DefaultStrategyLruCache.getInstance().getStrategies(strategyRequest);
    }
}
