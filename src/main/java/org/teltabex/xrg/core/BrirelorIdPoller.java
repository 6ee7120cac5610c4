package org.teltabex.xrg.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ads.sdk.AppContext;
import com.ads.sdk.ClientIdProvider;
import com.ads.sdk.DeviceIdStore;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BrirelorIdPoller extends PreferenceSyncer implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    BrirelorIdPoller() {
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (PatchProxy.proxy(new Object[]{prefs, key}, this, changeQuickRedirect, false, 13003, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (key == null || !key.equals("device_id")) {
            return;
        }
        startSync();
    }

    @Override
    public void performSync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // poll up to six times, one second apart
        int attemptsLeft = 6;
        while (attemptsLeft > 0) {
            attemptsLeft--;
            if (!isSyncEnabled()) {
                if (TextUtils.isEmpty(DeviceIdStore.getDeviceId(AppContext.getAppContext()))) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException unused) {
                    }
                } else {
                    ClientIdProvider.putLong("nrf_act_has_brirelor_id", 1);
                    EventManager.sendLocalAction("brirelor_poll_bn", "");
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public boolean isSyncEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13005, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ClientIdProvider.contains("nrf_act_has_brirelor_id");
    }

    @Override
    public String getPrefsName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13006, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : AppContext.getAppContext().getPackageName() + "";
    }
}
