package com.albeno.wifi.ui.util;

import android.net.wifi.WifiConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Builds an EAP (802.1X) network before API 18, where WifiConfiguration still kept the enterprise
 * settings in its hidden EnterpriseField members (eap, identity, password).
 */
public final class WifiConfigFactory {

    private WifiConfigFactory() {
    }

    public static WifiConfiguration createEapConfig(String ssid, String identity, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = WifiApInfo.quote(ssid);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP);
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X);
        setEnterpriseField(config, "eap", "PEAP");
        setEnterpriseField(config, "identity", identity);
        setEnterpriseField(config, "password", password);
        return config;
    }

    /** Sets one hidden EnterpriseField; on systems without it the field is left out. */
    private static void setEnterpriseField(WifiConfiguration config, String name, String value) {
        try {
            Field field = WifiConfiguration.class.getField(name);
            Object enterpriseField = field.get(config);
            Method setValue = enterpriseField.getClass().getMethod("setValue", String.class);
            setValue.invoke(enterpriseField, value);
        } catch (Exception ignored) {
            // no such field on this system
        }
    }
}
