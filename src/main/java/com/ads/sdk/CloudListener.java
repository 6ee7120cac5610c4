package com.ads.sdk;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Receives cloud config and file updates. Config updates are acted on only after privacy consent.
 */
public class CloudListener implements org.teltabex.xrg.ConfigDownloadCallback, org.dorravio.library.CloudConfig.ConfigUpdateListener, org.dorravio.library.CloudConfig.FileUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context context;

    public CloudListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResult(boolean shouldDownload) {
        if (PatchProxy.proxy(new Object[]{new Byte(shouldDownload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44699, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AppContext.isPrivacyAccepted();
    }

    @Override
    public void onConfigUpdated(String action, Map<String, String> map) {
        // Config updates are dropped when privacy has not been accepted; nothing here keeps them
        // for later.
        if (PatchProxy.proxy(new Object[]{action, map}, this, changeQuickRedirect, false, 44700, new Class[]{String.class, Map.class}, Void.TYPE).isSupported || !AppContext.isPrivacyAccepted()) {
            return;
        }
        dispatchTradeEvent(action, map);
    }

    @Override
    public void onCloudFileUpdated(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 44701, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // File updates are forwarded without the privacy check that config updates get.
        org.lorvaria.mediation.openapi.HulkSdk.updateCloudConfig(filePath);
    }

    private void dispatchTradeEvent(String event, Map<String, String> map) {
        if (PatchProxy.proxy(new Object[]{event, map}, this, changeQuickRedirect, false, 44702, new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // Event names match case-insensitively. Any other action is ignored.
        if ("Trade_NotifyAds".equalsIgnoreCase(event) || "g_trade_locker_v5_ad".equalsIgnoreCase(event) || "g_trade_locker_v5".equalsIgnoreCase(event)) {
            onTradeEventReceived(event, map);
        }
    }

    private void onTradeEventReceived(String eventName, Map<String, String> extraData) {
    }
}
