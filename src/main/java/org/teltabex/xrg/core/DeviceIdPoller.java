package org.teltabex.xrg.core;

import android.content.SharedPreferences;

import com.ads.sdk.AppContext;
import com.ads.sdk.ClientIdProvider;
import com.ads.sdk.PackageKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.obvabex.device.DeviceIdHelper;

import java.util.List;

public class DeviceIdPoller extends PreferenceSyncer implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    DeviceIdPoller() {
    }

    private static final String className = DeviceIdPoller.class.getName();

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (PatchProxy.proxy(new Object[]{prefs, key}, this, changeQuickRedirect, false, 12999, new Class[]{SharedPreferences.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (key == null || !key.equals(PackageKeys.keyPrefix)) {
            return;
        }
        startSync();
    }

    @Override
    public void performSync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // poll up to six times, one second apart
        int attemptsLeft = 6;
        while (attemptsLeft > 0) {
            attemptsLeft--;
            if (!isSyncEnabled()) {
                EventManager.getInstance().getConfig();
                List<String> deviceList = DeviceIdHelper.getDeviceIds(AppContext.getAppContext());
                if (deviceList == null || deviceList.isEmpty()) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException unused) {
                    }
                } else {
                    ClientIdProvider.putLong("nrf_act_has_device_id", 1);
                    EventManager.sendLocalAction(Actions.ACTION_EVENT, "");
                    return;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public boolean isSyncEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13001, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ClientIdProvider.contains("nrf_act_has_device_id");
    }

    @Override
    public String getPrefsName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13002, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : PackageKeys.getPackageKey(AppContext.getAppContext());
    }
}
