package com.miletix.filesgo.scene.internetbooster;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.PopupAction;
import com.ads.sdk.TriggerType;
import com.miletix.filesgo.R;
import com.miletix.filesgo.scene.util.SceneConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.TimeUnit;

public class InternetBoostScene implements PopupAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WifiManager wifiManager;

    @Override
    public String getTitle() {
        return "network_security";
    }

    @Override
    public String getDescription() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44681, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getAppContext().getString(R.string.string_wifi_security);
    }

    @Override
    public String getButtonText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44682, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppContext.getAppContext().getString(R.string.wifi_security_tips);
    }

    @Override
    public Intent createIntent(TriggerType triggerType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{triggerType}, this, changeQuickRedirect, false, 44683, new Class[]{TriggerType.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        if(triggerType != TriggerType.WIFI_CON) {
            return null;
        }
        if(wifiManager == null) {
            wifiManager = (WifiManager) AppContext.getApplication().getSystemService(Context.WIFI_SERVICE);
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if(wifiInfo == null) {
            return null;
        }
        String ssid = wifiInfo.getSSID();
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        int intervalMinute = SceneConfig.getWifiSecurityDialogInterval();
        boolean sameWifiCheck = (SceneConfig.getSameWifiCheck() == 1);
        long showLastTime = sameWifiCheck ? WifiSecurityCache.getWifiLastTime(ssid): WifiSecurityCache.getLastShowTime();
        long periodTm = System.currentTimeMillis() - showLastTime;
        if(periodTm >= TimeUnit.MINUTES.toMillis(intervalMinute)) {
            return WifiSecuritySceneActivity.newIntent(AppContext.getAppContext(), ssid, showLastTime <= 0 ? -1 : periodTm);
        }
        return null;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
