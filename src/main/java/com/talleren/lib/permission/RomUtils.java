package com.talleren.lib.permission;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Locale;

/** Which vendor ROM the device runs, read from its system properties. */
public final class RomUtils {

    private RomUtils() {
    }

    /** The value of a system property, "" when it is unset or can't be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value == null ? "" : value.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    private static boolean hasProperty(String key) {
        return !TextUtils.isEmpty(getSystemProperty(key));
    }

    private static boolean manufacturerIs(String name) {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase(Locale.US).contains(name);
    }

    public static boolean isHuawei() {
        return hasProperty("ro.build.version.emui") || manufacturerIs("huawei");
    }

    public static boolean isMiui() {
        return hasProperty("ro.miui.ui.version.name");
    }

    public static boolean isVivo() {
        return hasProperty("ro.vivo.os.version");
    }

    public static boolean isOppo() {
        return hasProperty("ro.build.version.opporom") || manufacturerIs("oppo");
    }

    public static boolean isMeizu() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme");
    }

    public static boolean isQihoo360() {
        return manufacturerIs("qiku") || manufacturerIs("360");
    }

    private static boolean isVendorRom() {
        return isHuawei() || isMiui() || isVivo() || isOppo() || isMeizu() || isQihoo360();
    }

    /** A stock ROM: before Android 6 it lets apps show floating windows without a grant. */
    public static boolean isFloatRom() {
        return !isVendorRom();
    }

    /** Vivo and Oppo turn an app's notifications off until the user allows them. */
    public static boolean needsNotificationGuide() {
        return isVivo() || isOppo();
    }

    /** ROMs that label the phone-state permission as "phone calls". */
    public static boolean useCallPhoneName() {
        return isMiui() || isHuawei();
    }

    /** Vivo hides other apps' windows over its settings screens. */
    public static boolean isOverlayGuideUnsupported() {
        return isVivo();
    }

    /** Meizu and 360 ROMs block overlays over their permission managers. */
    public static boolean isOverlayGuideDisabled() {
        return isMeizu() || isQihoo360();
    }

    /** MIUI shows a toast window without the overlay grant. */
    public static boolean isToastWindowRom() {
        return isMiui();
    }

    /** On Huawei and Oppo a toast window is the one that shows over the settings screens. */
    public static boolean prefersToastWindow() {
        return isHuawei() || isOppo();
    }
}
