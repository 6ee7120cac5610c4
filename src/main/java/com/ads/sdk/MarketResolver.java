package com.ads.sdk;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Detects the ROM or brand once and caches the result in static fields. Detection is lazy, on the
 * first getter call.
 */
public class MarketResolver {
    public static String brand;
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String marketPackage;
    public static String systemProp;

    public static boolean isSamsung() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1432, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isBrand("SAMSUNG");
    }

    public static boolean isBrand(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 1436, new Class[]{String.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (brand == null) {
            detectRom();
        }
        // brand is set on every path of detectRom, so it is non-null here unless detection was
        // patched out.
        return brand.equals(name);
    }

    public static String getBrand() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1433, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (brand == null) {
            detectRom();
        }
        return brand;
    }

    // Reads a system property through the getprop command; null if it cannot be read
    public static String readSystemProp(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 1439, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getprop prints an empty line for an unset key, which callers treat the same as null
        // through TextUtils.isEmpty.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop " + key).getInputStream()), 1024)) {
            return reader.readLine();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMarketPackage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1435, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (marketPackage == null) {
            detectRom();
        }
        return marketPackage;
    }

    /**
     * Probes are checked in a fixed order and the first non-empty property wins. A device
     * reporting several properties gets the earliest match. systemProp keeps the last value read.
     */
    public static void detectRom() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1437, new Class[0], Void.TYPE).isSupported) {
            String emuiVersion = readSystemProp("ro.build.version.emui");
            systemProp = emuiVersion;
            if (!TextUtils.isEmpty(emuiVersion)) {
                brand = "EMUI";
                marketPackage = "com.huawei.appmarket";
                return;
            }
            String miuiVersion = readSystemProp("ro.miui.ui.version.name");
            systemProp = miuiVersion;
            if (!TextUtils.isEmpty(miuiVersion)) {
                brand = "MIUI";
                marketPackage = "com.xiaomi.market";
                return;
            }
            String oppoVersion = readSystemProp("ro.build.version.opporom");
            systemProp = oppoVersion;
            if (!TextUtils.isEmpty(oppoVersion)) {
                brand = "OPPO";
                marketPackage = "com.oppo.market";
                return;
            }
            String vivoVersion = readSystemProp("ro.vivo.os.version");
            systemProp = vivoVersion;
            if (!TextUtils.isEmpty(vivoVersion)) {
                brand = "VIVO";
                marketPackage = "com.bbk.appstore";
                return;
            }
            String smartisanVersion = readSystemProp("ro.smartisan.version");
            systemProp = smartisanVersion;
            if (!TextUtils.isEmpty(smartisanVersion)) {
                brand = "SMARTISAN";
                marketPackage = "com.smartisanos.appstore";
                return;
            }
            String gioneeVersion = readSystemProp("ro.gn.sv.version");
            systemProp = gioneeVersion;
            if (!TextUtils.isEmpty(gioneeVersion)) {
                brand = "QIONEE";
                marketPackage = "com.gionee.aora.market";
                return;
            }
            String lenovoVersion = readSystemProp("ro.lenovo.lvp.version");
            systemProp = lenovoVersion;
            if (!TextUtils.isEmpty(lenovoVersion)) {
                brand = "LENOVO";
                marketPackage = "com.lenovo.leos.appstore";
                return;
            }
            // Manufacturer checks use substring matches on the upper-cased, trimmed value, so
            // "samsung electronics" matches SAMSUNG.
            String manufacturer = getManufacturer().toUpperCase();
            if (manufacturer.contains("SAMSUNG")) {
                brand = "SAMSUNG";
                marketPackage = "com.sec.android.app.samsungapps";
            } else if (manufacturer.contains("ZTE")) {
                brand = "ZTE";
                marketPackage = "zte.com.market";
            } else if (manufacturer.contains("NUBIA")) {
                brand = "NUBIA";
                marketPackage = "cn.nubia.neostore";
            } else {
                String display = Build.DISPLAY;
                systemProp = display;
                // Build.DISPLAY is used only when none of the properties or manufacturers above
                // matched.
                if (display.toUpperCase().contains("FLYME")) {
                    brand = "FLYME";
                    marketPackage = "com.meizu.mstore";
                    return;
                }
                systemProp = "unknown";
                // Unmatched devices report their raw manufacturer, upper-cased, as brand, with the
                // placeholder package "unknow".
                brand = Build.MANUFACTURER.toUpperCase();
                marketPackage = "unknow";
            }
        }
    }

    public static String getManufacturer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1438, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String manufacturer = Build.MANUFACTURER;
        // Trimmed so that the substring checks in detectRom are not affected by surrounding
        // whitespace.
        return manufacturer == null ? "" : manufacturer.trim();
    }
}
