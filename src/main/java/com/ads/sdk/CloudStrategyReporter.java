package com.ads.sdk;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.zenbeno.alexcommonproxy.AlexReporter;

/**
 * Sends strategy request and response events to the tagged "HulkSDK" reporter.
 */
public class CloudStrategyReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void reportRequest(StrategyRequest request) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 7744, new Class[]{StrategyRequest.class}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        // isEnabled always returns true here; the check stays so a subclass can turn reporting
        // off.
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "strategy_request");
        bundle.putString("type_s", "cloud");
        bundle.putString("trigger_s", request.getTrigger());
        bundle.putString("action_s", request.getAction());
        bundle.putString("category_s", request.getKey());
        AlexReporter.sendTaggedBundle("HulkSDK", bundle);
    }

    public void reportResponse(StrategyRequest request, long versionId, int strategySize, int hitStrategySize) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{request, new Long(versionId), new Integer(strategySize), new Integer(hitStrategySize)}, this, changeQuickRedirect, false, 7745, new Class[]{StrategyRequest.class, Long.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (patchProxyResult.isSupported) {
            return;
        }
        if (!isEnabled()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "strategy_response");
        bundle.putString("type_s", "cloud");
        bundle.putString("trigger_s", request.getTrigger());
        bundle.putString("action_s", request.getAction());
        bundle.putString("category_s", request.getKey());
        // These field names describe positions but carry the version id, total strategy count and
        // hit count; receivers read them by these keys, so the keys must not be renamed.
        bundle.putLong("to_position_y_l", versionId);
        bundle.putInt("from_position_x_l", strategySize);
        bundle.putInt("from_position_y_l", hitStrategySize);
        AlexReporter.sendTaggedBundle("HulkSDK", bundle);
    }

    public boolean isEnabled() {
        return true;
    }
}
